/*
 * Asks the provider to upload logs, suspending until it returns.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.corekit.im.provider.MiscProvider

internal class UploadLogsAction {
  suspend fun run() {
    MiscProvider.uploadLogs()
  }
}
