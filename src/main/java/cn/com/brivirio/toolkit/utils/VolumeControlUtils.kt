package cn.com.brivirio.toolkit.utils

/**
 * This object declares no members, so it currently provides nothing.
 */
object VolumeControlUtils {
}
