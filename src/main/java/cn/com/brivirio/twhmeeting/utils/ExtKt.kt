package cn.com.brivirio.twhmeeting.utils
