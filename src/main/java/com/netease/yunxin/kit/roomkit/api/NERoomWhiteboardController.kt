package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import org.json.JSONException

/**
 * 白板控制器
 */
interface NERoomWhiteboardController : NEBaseController {

    /**
     * 开始共享
     * @param callback 结果回调
     */
    fun startWhiteboardShare(callback: NECallback<Unit>)

    /**
     * 停止共享
     * @param callback 结果回调
     */
    fun stopWhiteboardShare(callback: NECallback<Unit>)

    /**
     * 获取当前共享白板的用户id
     * @return 白板共享用户id
     */
    fun getWhiteboardSharingUserUuid(): String?

    /**
     * 停止成员共享
     * @param memberId  成员id
     * @param callback 结果回调
     */
    fun stopMemberWhiteboardShare(memberId: String, callback: NECallback<Unit>)

    /**
     * 渲染canvas
     * @param canvas  view
     */
    fun setupWhiteboardCanvas(canvas: NEWhiteboardView): Int

    /**
     * 重置canvas
     * @param canvas  view
     */
    fun resetWhiteboardCanvas(canvas: NEWhiteboardView?): Int

    /**
     * 设置白板绘制权限
     */
    fun setEnableDraw(draw: Boolean): Int

    /**
     * 设置背景颜色
     */
    @Throws(JSONException::class)
    fun setCanvasBackgroundColor(color: String): Int

    /**
     * 锁定相机
     */
    @Throws(JSONException::class)
    fun lockCameraWithContent(autoFocus: Int, exposure: Int): Int
}
