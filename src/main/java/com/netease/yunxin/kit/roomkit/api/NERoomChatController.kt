package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NEChatroomMember

/**
 * 聊天室消息功能控制器
 */
interface NERoomChatController : NEBaseController {

    /**
     * 获取聊天室成员
     *
     * @param queryType 查询类型
     * @param limit 查询人数
     * @param callback 回调人员列表
     */
    fun fetchChatroomMembers(
        queryType: NEChatroomMemberQueryType,
        limit: Int,
        callback: NECallback<List<NEChatroomMember>>?
    )

    /**
     * 加入聊天室
     */
    fun joinChatroom(callback: NECallback<Unit>? = null)

    /**
     * 离开聊天室
     */
    fun leaveChatroom(callback: NECallback<Unit>? = null)

    /**
     * 发送聊天室广播文本消息
     *
     * @param text 文本消息内容
     * @param callback 回调，成功返回Unit，失败返回错误
     */
    fun sendBroadcastTextMessage(text: String, callback: NECallback<Unit>? = null)

    /**
     * 发送聊天室直发文本消息
     *
     * @param userUuid 消息接收方 ID
     * @param text 文本消息内容
     * @param callback 回调，成功返回Unit，失败返回错误
     */
    fun sendDirectTextMessage(userUuid: String, text: String, callback: NECallback<Unit>? = null)

    /**
     * 发送群发消息
     *
     * @param userUuidList 消息接收方 ID 列表
     * @param text 文本消息内容
     * @param callback 回调，成功返回Unit，失败返回错误
     */
    fun sendGroupTextMessage(
        userUuidList: List<String>,
        text: String,
        callback: NECallback<Unit>? = null
    )

    /**
     * 聊天室单发发送图片消息
     *
     * @param userUuid 消息接收方 ID
     * @param imagePath 图片路径
     * @param sceneList 请求的缩略图列表
     * @param callback 回调，成功返回Unit，失败返回错误
     */
    fun sendImageMessage(
        userUuid: String,
        imagePath: String,
        sceneList: List<String>?,
        callback: NECallback<Unit>? = null
    )

    /**
     * 聊天室发送文件消息
     *
     * @param userUuid 消息接收方 ID
     * @param filePath 文件路径
     * @param sceneList 请求的缩略图列表
     * @param callback 回调，成功返回Unit，失败返回错误
     */
    fun sendFileMessage(
        userUuid: String,
        filePath: String,
        sceneList: List<String>?,
        callback: NECallback<Unit>? = null
    )

    /**
     * 下载附件
     *
     * @param messageUuid 消息 ID
     * @param callback 回调，成功返回Unit，失败返回错误
     */
    fun downloadAttachment(messageUuid: String, callback: NECallback<Unit>? = null)

    /**
     * 取消下载附件
     *
     * @param messageUuid 消息 ID
     * @param callback 回调，成功返回Unit，失败返回错误
     */
    fun cancelDownloadAttachment(messageUuid: String, callback: NECallback<Unit>? = null)
}
