/*
 * Holds one chat file message as a read-only value that meets the room kit's NERoomChatFileMessage
 * interface, and adds an avatar string that the interface does not declare. equals, hashCode and
 * toString each go through the same fourteen constructor properties in the same order. So two
 * instances built from the same arguments compare equal, hash alike and print alike. If one of the
 * three methods gains or drops a property and the others do not, that agreement breaks.
 */
package cn.com.brivirio.rtclib.data

import com.netease.yunxin.kit.roomkit.api.NERoomChatFileMessage
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessageType

class MeetingChatFileMessage(
    val avatar: String?,
    override val displayName: String?,
    override val extension: String?,
    override val md5: String?,
    override val path: String?,
    override val size: Long,
    override val thumbPath: String?,
    override val url: String,
    override val fromNick: String,
    override val fromUserUuid: String,
    override val messageType: NERoomChatMessageType,
    override val messageUuid: String,
    override val time: Long,
    override val toUserUuidList: List<String>?
) : NERoomChatFileMessage {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final unless marked open, so this check admits only
        // MeetingChatFileMessage instances. Another implementation of the interface holding the
        // same data is never equal.
        if (other !is MeetingChatFileMessage) return false

        if (avatar != other.avatar) return false
        if (displayName != other.displayName) return false
        if (extension != other.extension) return false
        if (md5 != other.md5) return false
        if (path != other.path) return false
        if (size != other.size) return false
        if (thumbPath != other.thumbPath) return false
        if (url != other.url) return false
        if (fromNick != other.fromNick) return false
        if (fromUserUuid != other.fromUserUuid) return false
        if (messageType != other.messageType) return false
        if (messageUuid != other.messageUuid) return false
        if (time != other.time) return false
        // List equality compares element by element and in order, so [a, b] and [b, a] differ. A
        // null list matches only another null list.
        if (toUserUuidList != other.toUserUuidList) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash folds each property in by multiplying the running value by 31 and adding the
        // property's hash. A null property adds 0, and the multiplication wraps on Int overflow.
        // Any property compared in equals must also be folded in here, so that equal objects keep
        // equal hashes.
        var result = avatar?.hashCode() ?: 0
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (extension?.hashCode() ?: 0)
        result = 31 * result + (md5?.hashCode() ?: 0)
        result = 31 * result + (path?.hashCode() ?: 0)
        result = 31 * result + size.hashCode()
        result = 31 * result + (thumbPath?.hashCode() ?: 0)
        result = 31 * result + url.hashCode()
        result = 31 * result + fromNick.hashCode()
        result = 31 * result + fromUserUuid.hashCode()
        result = 31 * result + messageType.hashCode()
        result = 31 * result + messageUuid.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + (toUserUuidList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MeetingChatFileMessage(avatar=$avatar, displayName=$displayName, extension=$extension, md5=$md5, path=$path, size=$size, thumbPath=$thumbPath, url=$url, fromNick=$fromNick, fromUserUuid=$fromUserUuid, messageType=$messageType, messageUuid=$messageUuid, time=$time, toUserUuidList=$toUserUuidList)"
    }
}
