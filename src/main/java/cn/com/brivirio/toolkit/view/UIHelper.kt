package cn.com.brivirio.toolkit.view

/**
 * UI辅助类
 */
object UIHelper {
}
