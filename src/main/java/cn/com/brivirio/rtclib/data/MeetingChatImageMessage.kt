/*
 * Holds one chat image message as a read-only value for the room kit's NERoomChatImageMessage
 * interface. It has the file message's fields plus pixel height and width, and an avatar string
 * the interface does not declare. equals, hashCode and toString each cover all sixteen constructor
 * properties in one fixed order. So instances built from the same arguments compare, hash and
 * print the same. Changing the property set of one method without the others breaks that
 * agreement.
 */
package cn.com.brivirio.rtclib.data

import com.netease.yunxin.kit.roomkit.api.NERoomChatImageMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType

class MeetingChatImageMessage(
    val avatar: String?,
    override val displayName: String?,
    override val extension: String?,
    override val md5: String?,
    override val path: String?,
    override val size: Long,
    override val thumbPath: String?,
    override val url: String,
    override val height: Int,
    override val width: Int,
    override val fromNick: String,
    override val fromUserUuid: String,
    override val messageType: NERoomChatMessageType,
    override val messageUuid: String,
    override val time: Long,
    override val toUserUuidList: List<String>?
) : NERoomChatImageMessage {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so only another MeetingChatImageMessage can pass this check, never a
        // different NERoomChatImageMessage implementation.
        if (other !is MeetingChatImageMessage) return false

        if (avatar != other.avatar) return false
        if (displayName != other.displayName) return false
        if (extension != other.extension) return false
        if (md5 != other.md5) return false
        if (path != other.path) return false
        if (size != other.size) return false
        if (thumbPath != other.thumbPath) return false
        if (url != other.url) return false
        // Dimensions count toward equality. The same url and md5 reported at a different height or
        // width gives an unequal message.
        if (height != other.height) return false
        if (width != other.width) return false
        if (fromNick != other.fromNick) return false
        if (fromUserUuid != other.fromUserUuid) return false
        if (messageType != other.messageType) return false
        if (messageUuid != other.messageUuid) return false
        if (time != other.time) return false
        if (toUserUuidList != other.toUserUuidList) return false

        return true
    }

    override fun hashCode(): Int {
        // A null avatar starts the fold at 0. The other nullable properties below also add 0 when
        // null.
        var result = avatar?.hashCode() ?: 0
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (extension?.hashCode() ?: 0)
        result = 31 * result + (md5?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + (thumbPath?.hashCode() ?: 0)
        result = 31 * result + url.hashCode()
        // An Int's hash is its own value, so height and width are added directly without calling
        // hashCode. For example, with running result r and height 480, the step gives 31 * r +
        // 480, wrapping on overflow like every other step.
        result = 31 * result + height
        result = 31 * result + width
        result = 31 * result + fromNick.hashCode()
        result = 31 * result + fromUserUuid.hashCode()
        result = 31 * result + messageType.hashCode()
        result = 31 * result + messageUuid.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + (toUserUuidList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MeetingChatImageMessage(avatar=$avatar, displayName=$displayName, extension=$extension, md5=$md5, path=$path, size=$size, thumbPath=$thumbPath, url=$url, height=$height, width=$width, fromNick=$fromNick, fromUserUuid=$fromUserUuid, messageType=$messageType, messageUuid=$messageUuid, time=$time, toUserUuidList=$toUserUuidList)"
    }
}
