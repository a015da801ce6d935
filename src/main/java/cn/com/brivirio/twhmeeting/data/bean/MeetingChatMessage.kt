/*
 * Carries one meeting chat message and implements the room kit's base, text, image and file
 * message interfaces at once, so one object can be passed wherever any of those interfaces is
 * expected. Each interface property is filled straight from a constructor value. Equality and
 * hashing are written out by hand over all sixteen properties. The two methods read the same
 * properties, so equal messages always get equal hashes. Any property that is added or removed
 * must be changed in both methods, or messages that compare equal could hash apart.
 */
package cn.com.brivirio.twhmeeting.data.bean

import com.netease.yunxin.kit.roomkit.api.NERoomChatFileMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatImageMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType
import com.netease.yunxin.kit.roomkit.api.NERoomChatTextMessage

data class MeetingChatMessage(
    /**
     * 消息来源昵称
     */
    override val fromNick: String,
    /**
     * 发送方的uuid
     */
    override val fromUserUuid: String,
    /**
     * 消息type
     */
    override val messageType: NERoomChatMessageType,
    /**
     * 消息发送的时间
     */
    override val time: Long,
    /**
     * 消息文本内容
     */
    override val text: String,
    /**
     * 文件地址
     */
    override val url: String,
    /**
     * 文件名
     */
    override val displayName: String?,
    /**
     * 文件扩展名
     */
    override val extension: String?,
    /**
     * 文件大小
     */
    override val size: Long,
    /**
     * 本地的文件地址
     */
    override val path: String?,
    /**
     * 缩略图地址
     */
    override val thumbPath: String?,
    /**
     * 消息uuid
     */
    override val messageUuid: String,
    /**
     * 消息发送给远端的uuid列表
     */
    override val toUserUuidList: List<String>?,
    /**
     * 文件md5
     */
    override val md5: String?,
    /**
     * 图像高度
     */
    override val height: Int,
    /**
     * 图像宽度
     */
    override val width: Int
) : NERoomChatMessage, NERoomChatImageMessage,
    NERoomChatTextMessage, NERoomChatFileMessage {

    /**
     * Checks every property in declaration order and returns false at the first mismatch.
     * toUserUuidList uses List equality, so lists holding the same uuids in a different order are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeetingChatMessage) return false

        if (fromNick != other.fromNick) return false
        if (fromUserUuid != other.fromUserUuid) return false
        if (messageType != other.messageType) return false
        if (time != other.time) return false
        if (text != other.text) return false
        if (url != other.url) return false
        if (displayName != other.displayName) return false
        if (extension != other.extension) return false
        if (size != other.size) return false
        if (path != other.path) return false
        if (thumbPath != other.thumbPath) return false
        if (messageUuid != other.messageUuid) return false
        if (toUserUuidList != other.toUserUuidList) return false
        if (md5 != other.md5) return false
        if (height != other.height) return false
        if (width != other.width) return false

        return true
    }

    /**
     * Folds each property into the result with the multiply-by-31 step. Null optional fields count
     * as 0, and height and width are added directly as Ints.
     */
    override fun hashCode(): Int {
        var result = fromNick.hashCode()
        result = 31 * result + fromUserUuid.hashCode()
        result = 31 * result + messageType.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (extension?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + (thumbPath?.hashCode() ?: 0)
        result = 31 * result + messageUuid.hashCode()
        result = 31 * result + (toUserUuidList?.hashCode() ?: 0)
        result = 31 * result + (md5?.hashCode() ?: 0)
        // For example, a running result of 5 and a height of 720 give 31 * 5 + 720 = 875.
        result = 31 * result + height
        result = 31 * result + width
        return result
    }
}
