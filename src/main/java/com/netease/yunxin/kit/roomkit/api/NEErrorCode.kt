/*
 * Integer result codes shared by the callbacks: SUCCESS is zero, FAILURE is -1 for unknown errors,
 * and the rest name specific room, token, account and authorization failures.
 */
package com.netease.yunxin.kit.roomkit.api

object NEErrorCode {
    /**
     * 请求成功
     */
    const val SUCCESS = 0

    /**
     * 请求被忽略
     */
    const val REQUEST_IGNORED = 1501

    /**
     * 请求未知错误
     */
    const val FAILURE = -1

    /**
     * 会议号无效
     */
    const val ROOM_NOT_EXISTS = 1004

    /**
     * 会议锁定，无法加入
     */
    const val ROOM_LOCKED = 1019

    /**
     * 密码错误
     */
    const val BAD_PASSWORD = 1020

    /**
     * 用户不在会议中
     */
    const val ROOM_MEMBER_NOT_EXISTS = 1021

    /**
     * Token不合法
     */
    const val INCORRECT_TOKEN = 1027

    /**
     * 复用im未登录
     */
    const val REUSE_IM_NOT_LOGIN = 100004

    /**
     * 复用im账号不匹配
     */
    const val REUSE_IM_ACCOUNT_NOT_MATCH = 100005

    /**
     * 未授权
     */
    const val UNAUTHORIZED = 402

    /**
     * Token过期
     */
    const val TOKEN_EXPIRED = 1026

}
