/*
 * Numbers the share channels: plain text is 1, WeChat is 2 and QR code is 3.
 */
package cn.com.brivirio.twhmeeting.base.data.enums

enum class ShareType(val type: Int) {

    /**
     * 文本分享
     */
    SHARE_TEXT_TYPE(1),

    /**
     * 微信分享
     */
    SHARE_WECHAT_TYPE(2),

    /**
     * 二维码分享
     */
    SHARE_QRCODE__TYPE(3)
}
