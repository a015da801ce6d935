package com.netease.yunxin.kit.roomkit.api

import com.google.gson.annotations.SerializedName

/**
 * 角色的屏幕共享参数
 * @param videoProfile 分辨率
 * @param _fps 帧率
 */
data class NERoleScreenParams(
    val videoProfile: String,
    @SerializedName("fps")
    private var _fps: Int
) {
    /**
     * Read-only view of _fps, which Gson fills from the "fps" key.
     */
    val fps: Int
        get() = _fps
}
