package cn.com.brivirio.rtclib.helper
