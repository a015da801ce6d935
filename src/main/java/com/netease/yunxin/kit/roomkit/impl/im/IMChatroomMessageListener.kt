package com.netease.yunxin.kit.roomkit.impl.im

interface IMChatroomMessageListener {
    /**
     * 收到聊天室消息回调
     * @param chatroomId    聊天室ID
     * @param messages      消息列表
     */
    fun onReceiveIMChatroomMessage(chatroomId: String, messages: List<IMChatroomMessage>)
    /**
     * Reports attachment transfer progress for the message with this uuid.
     */
    fun onIMMessageAttachmentProgress(uuid: String, current: Long, total: Long)
}
