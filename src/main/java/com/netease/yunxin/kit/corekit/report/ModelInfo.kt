/*
 * Builds the final report: basic and module fields merged at top level, the receiver nested under
 * data, then type, platform and timestamp.
 */
package com.netease.yunxin.kit.corekit.report

/**
 * 上报的最终模型
 */
fun HashMap<String, Any>.toALLReportItem(
    basicInfo: BasicInfo,
    moduleInfo: ModuleInfo,
    reportType: String
): HashMap<String, Any> {
    return hashMapOf<String, Any>().apply {
        putAll(basicInfo.toReportItem())
        // A module key equal to a basic key overwrites it.
        putAll(moduleInfo.toReportItem())
        put("data", this@toALLReportItem)
        put("reportType", reportType)
        put("platform", "Android")
        put("timeStamp", System.currentTimeMillis())
    }
}
