package cn.com.brivirio.twhmeeting.configs

import android.content.Context
import cn.com.brivirio.toolkit.enums.AppPlatformType
import cn.com.brivirio.twhmeeting.upgrade.data.UpgradeInfo
import cn.com.brivirio.twhmeeting.upgrade.view.UpgradeDialogFragment

object AppConfigs {
    /**
     * Asks the server for a newer version; the callback gets null when there is none.
     */
    fun checkModuleUpgrade(context: Context, appPlatformType: AppPlatformType, resultCallback: (UpgradeInfo?) -> Unit) =
        UpgradeDialogFragment.checkUpgrade(context, appPlatformType, resultCallback)
}
