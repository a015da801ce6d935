/*
 * Four authentication states: failed, not authorized, authorizing and authorized.
 */
package cn.com.brivirio.rtclib.data

/**
 * @desc   认证状态
 */
enum class Auth {
    AUTHOR_FAIL,
    UN_AUTHORIZE,
    AUTHORIZING,
    AUTHORIZED
}
