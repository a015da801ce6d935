package cn.com.brivirio.rtclib.ext

/**
 * The meeting layer's constants.
 */
object Constants {

    /** The app key under which the room kit (and its room server) knows this app. */
    const val ROOM_KIT_APP_KEY = "twhmeeting"
}
