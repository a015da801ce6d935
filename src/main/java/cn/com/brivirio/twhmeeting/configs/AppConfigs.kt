package cn.com.brivirio.twhmeeting.configs

object AppConfigs
