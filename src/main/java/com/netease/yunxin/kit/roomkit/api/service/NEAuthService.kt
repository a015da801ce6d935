package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NECallback

/**
 * Authentication service
 */
interface NEAuthService : NEBaseService {

    /**
     * Get login state
     * @return true:logged in
     */
    fun isLoggedIn(): Boolean

    /**
     * Login
     *
     * @param account User account
     * @param token User token
     * @param callback Login result callback
     */
    fun login(account: String, token: String, callback: NECallback<Unit>? = null)

    /**
     * Login with dynamic token
     *
     * @param account User account
     * @param token User token
     * @param callback Login result callback
     */
    fun loginByDynamicToken(account: String, token: String, callback: NECallback<Unit>? = null)

    /**
     * Logout
     *
     * @param callback Logout result callback
     */
    fun logout(callback: NECallback<Unit>? = null)

    /**
     * Renew token
     *
     * @param token User token
     * @param callback Renew token result callback
     */
    fun renewToken(token: String, callback: NECallback<Unit>?)

    /**
     * Add auth listener
     *
     * @param listener Authentication status change listener [NEAuthListener]
     */
    fun addAuthListener(listener: NEAuthListener)

    /**
     * Remove auth listener
     *
     * @param listener Authentication status change listener [NEAuthListener]
     */
    fun removeAuthListener(listener: NEAuthListener)

}
