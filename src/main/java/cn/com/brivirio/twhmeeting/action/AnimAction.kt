package cn.com.brivirio.twhmeeting.action

/**
 * desc   : Activity 动画规范
 */
interface AnimAction {

    /**
     * An empty companion lets extension members be declared on AnimAction.Companion.
     */
    companion object

}
