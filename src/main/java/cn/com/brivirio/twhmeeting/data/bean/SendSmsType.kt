package cn.com.brivirio.twhmeeting.data.bean

/**
 * What an SMS code is asked for; the server gets the ordinal.
 */
enum class SendSmsType {
    /** 登录 */
    LOGIN,

    /** 绑定微信账号的手机号 */
    BIND
}
