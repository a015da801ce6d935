package cn.com.brivirio.twhmeeting.action

/**
 * desc   : Context 扩展意图
 */
interface ActivityAction {
}
