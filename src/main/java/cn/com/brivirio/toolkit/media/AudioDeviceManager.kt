/*
 * Process-wide set of attached audio product names; a name reported twice is stored once.
 */
package cn.com.brivirio.toolkit.media

object AudioDeviceManager {
    val audioDevice:HashSet<CharSequence> = hashSetOf()
}
