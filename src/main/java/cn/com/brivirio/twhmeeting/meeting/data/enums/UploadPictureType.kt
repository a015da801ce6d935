/*
 * Picture upload item kinds: code 0 for add, 1 for picture.
 */
package cn.com.brivirio.twhmeeting.meeting.data.enums

/**
 * 上传图片类型枚举
 */
enum class UploadPictureType(val type: Int=0) {
    UPLOAD_PICTURE_ADD_TYPE(0),
    UPLOAD_PICTURE_TYPE(1),
}
