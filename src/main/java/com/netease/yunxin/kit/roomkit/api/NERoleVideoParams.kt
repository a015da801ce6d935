package com.netease.yunxin.kit.roomkit.api

/**
 * 角色的视频参数
 * @param width 宽度
 * @param height 高度
 * @param fps 帧率
 */
data class NERoleVideoParams(val width: Int, val height: Int, val fps: Int)
