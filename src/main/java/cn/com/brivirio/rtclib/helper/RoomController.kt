/*
 * Declares an empty class whose companion initializer builds one instance and keeps no reference
 * to it.
 */
package cn.com.brivirio.rtclib.helper

class RoomController {

    companion object{
        init {
            RoomController()
        }
    }
}
