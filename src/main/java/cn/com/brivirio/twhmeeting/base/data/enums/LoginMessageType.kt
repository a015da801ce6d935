/*
 * Pairs each login method with an integer code from 0 to 3 and a Chinese display text in describe.
 * No Gson names are declared, so JSON uses the constant names.
 */
package cn.com.brivirio.twhmeeting.base.data.enums

enum class LoginMessageType(val type: Int, val describe: String) {

    /**
     * 手机验证码登录
     */
    LOGIN_TYPE_PHONE(0, "手机验证码"),

    /**
     * 用户密码登录
     */
    LOGIN_TYPE_PASSWORD(1, "用户密码"),

    /**
     * 微信二维码扫描登录
     */
    LOGIN_TYPE_WECHAT_QR(2, "微信扫码"),

    /**
     * 微信首次登录绑定到手机号且需要更新用户头像
     */
    LOGIN_TYPE_WECHAT_QR_SYN(3, "微信首次登录绑定到手机号且需要更新用户头像")
}
