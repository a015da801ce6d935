package cn.com.brivirio.toolkit.net
