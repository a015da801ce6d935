/*
 * Forwards whiteboard operations to the whiteboard controller of the room named by
 * RoomContext.mRoomId. That room is resolved afresh through getRoomContext on each call. Every
 * method does nothing when there is no room context, and results are only logged, never returned
 * to the caller.
 */
package cn.com.brivirio.rtclib.core.room.impl

import android.annotation.SuppressLint
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.core.room.WhiteBoard
import cn.com.brivirio.rtclib.helper.RoomContext

import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView

/**
 * @description 云信  白板分享
 */

@SuppressLint("StaticFieldLeak")
object NEWhiteBoardImpl : WhiteBoard {
    /**
     * 云信 会议 上下文
     */
    fun getRoomContext(): NERoomContext? {
        val roomService: NERoomService = NERoomKit.getInstance().getService(
            NERoomService::class.java
        )
        return roomService.getRoomContext(RoomContext.mRoomId)
    }

    /**
     * 设置画布是否可以画画
     *
     * @param enable Boolean
     */
    fun setEnableDraw(enable: Boolean) {
        // Drawing permission changes only when a room context exists; otherwise res is null and
        // only appears in the log.
        val res = getRoomContext()?.whiteboardController?.setEnableDraw(enable)
        TwhMeeting.log("白板分享 setEnableDraw $res")
    }


    /**
     * 绑定白板共享 画布
     *
     * @param view NEWhiteboardView
     */
    override fun setupWhiteboardCanvas(view: NEWhiteboardView){
        // Binding happens only with a room context; the logged value is null when none exists.
        val informHostJoining = getRoomContext()?.whiteboardController?.setupWhiteboardCanvas(view)
        TwhMeeting.log("白板分享 setupWhiteboardCanvas $informHostJoining")
    }



    /**
     * 关闭自己的白板共享
     */
    fun stopWhiteboardShare(){
        // The caller receives no result; success or error shows up only in the log.
        getRoomContext()?.whiteboardController?.stopWhiteboardShare(object : NECallback2<Unit>() {
            override fun onSuccess(result: Unit?) {
                super.onSuccess(result)
                TwhMeeting.log("白板分享 stopWhiteboardShare onSuccess")
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                TwhMeeting.log("白板分享 stopWhiteboardShare onError $code $msg")
            }
        })
    }

}
