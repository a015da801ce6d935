package cn.com.brivirio.toolkit

/**
 * 引擎类
 */
object TwhEngine
