/*
 * Binds the progress and result of an APK download to the upgrade dialog's views. It implements
 * (DownloadDsl) -> Unit, so an instance can be passed to Api.download as the configuration block.
 * Progress updates the confirm button and the size label. A successful download puts the file's
 * path into the button's tag, which the dialog's click handler reads to switch from downloading to
 * installing.
 */
package cn.com.brivirio.twhmeeting.upgrade.view

import android.text.format.Formatter
import androidx.lifecycle.lifecycleScope
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.net.DownloadDsl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DownloadConfigurer(private val fragment: UpgradeDialogFragment) : (DownloadDsl) -> Unit {
    override fun invoke(dsl: DownloadDsl) {
        dsl.start = {

        }
        dsl.end = {

            fragment.binding.btnConfirmDialog.reset()
        }
        // Sizes are formatted here, but the view writes run in lifecycleScope on Main, so nothing
        // is written once the fragment's lifecycle is destroyed.
        dsl.progress = { progress, v, total ->
            S.log("setProgress = $progress")
            val s = "${
                Formatter.formatFileSize(
                    fragment.requireContext(), v.toFloat().toLong()
                ).toString()
            } / ${Formatter.formatFileSize(fragment.requireContext(), total.toFloat().toLong()).toString()}"
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.binding.btnConfirmDialog.setProgress(progress)
                fragment.binding.tvAppSize.text = s
            }
        }

        dsl.ok = {
            S.log("SUCCESS = ${it.absolutePath}")

            fragment.binding.btnConfirmDialog.also { btn ->
                btn.text = "开始安装"
                // The dialog installs only when this tag equals its computed path.
                btn.tag = it.absolutePath
            }
        }
        dsl.fail = {
            S.log("FAIL = $it")
        }
    }
}
