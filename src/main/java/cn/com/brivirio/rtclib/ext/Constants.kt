package cn.com.brivirio.rtclib.ext

/**
 * An empty singleton; it declares no constants at present.
 */
object Constants {


}
