/*
 * Declares a one-method supplier of the app key, usable as a lambda.
 */
package com.netease.yunxin.kit.roomkit.impl

fun interface AppKeyProvider {
    fun getAppKey(): String
}
