/*
 * Holds the app key and two version strings, and flattens all three into a fresh map keyed by
 * field name.
 */
package com.netease.yunxin.kit.corekit.report

/**
 * 基础上报信息
 */
data class BasicInfo(
    var appKey: String,
    var imVersion: String,
    var nertcVersion: String
) {
    fun toReportItem(): HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("appKey", appKey)
            put("imVersion", imVersion)
            put("nertcVersion", nertcVersion)
        }
    }
}
