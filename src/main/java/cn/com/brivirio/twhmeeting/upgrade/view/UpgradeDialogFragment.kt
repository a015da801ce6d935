/*
 * Shows an app-upgrade dialog and asks a server whether an update exists. The companion's
 * checkUpgrade posts the package name, a fixed apkCode and the platform type to /file/checkUpdate,
 * then either hands the UpgradeInfo to a callback or opens this dialog with it. The dialog keeps
 * the UpgradeInfo and platform type in its arguments. initView sizes and fills the views, then
 * checks whether a complete APK already sits at a path built from package, version and code. The
 * confirm button's tag records that result: when it equals the path, a click opens the package
 * installer, otherwise it starts a download to that path.
 */
package cn.com.brivirio.twhmeeting.upgrade.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.format.Formatter
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.enums.AppPlatformType
import cn.com.brivirio.toolkit.enums.ScreenOrientationType
import cn.com.brivirio.toolkit.net.Api
import cn.com.brivirio.toolkit.utils.ScreenUtil
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.base.fragment.BaseDialogFragment
import cn.com.brivirio.twhmeeting.upgrade.R
import cn.com.brivirio.twhmeeting.upgrade.data.UpgradeInfo
import cn.com.brivirio.twhmeeting.upgrade.databinding.DialogFragmentUpgradeBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File

class UpgradeDialogFragment() : BaseDialogFragment<DialogFragmentUpgradeBinding>() {
    // The values ride in the arguments, so Android can re-create the dialog with the empty constructor.
    constructor(upgrade: UpgradeInfo, appPlatformType: AppPlatformType) : this() {
        arguments = bundleOf("key_upgrade" to upgrade, "key_app_platform_type" to appPlatformType)
    }

    /**
     * Read from the arguments on every access; the !! throws if the dialog was built without the
     * two-argument constructor.
     */
    val upgrade: UpgradeInfo get() = requireArguments().getParcelable("key_upgrade")!!
    private val appPlatformType: AppPlatformType get() = requireArguments().getParcelable("key_app_platform_type")!!
    /**
     * Set in initView and read later by the confirm button's click handler, so the handler must
     * not run before initView.
     */
    private lateinit var mApkPath: String
    private var upgradeLogoResource = 0
    private var upgradeMarkResource = 0
    /**
     * These defaults are overwritten in initView, and both orientation branches write the same
     * values; only the two drawables differ by orientation.
     */
    private var appVersionNameTextSize: Float = 10F
    private var appUpgradeTitleTextSize: Float = 12F
    private var appPackageSizeTextSize: Float = 10F
    private var appUpgradeChangeLogTextSize: Float = 10F
    private var upgradeButtonTextSize: Float = 12F
    private var upgradeCloseTextSize: Float = 10F

    override fun dismissTouchOutside(): Boolean {
        return false
    }

    override fun dismissBackPressed(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_upgrade
    }

    /**
     * Width and height call each other, but each orientation breaks the cycle on one side. In
     * portrait, width is screen width × 0.75 and height is that width × 1.3. For example, a 1080
     * screen gives a width of 810 and a height of 1053. In landscape, height is screen height ×
     * 0.55 and width is that height × 0.78. For example, a 1080 screen gives a height of 594 and a
     * width of 463.
     */
    override fun getDialogFragmentWidth(): Int {
        val w = when (appPlatformType.direction) {
            ScreenOrientationType.PORTRAIT -> {
                ScreenUtil.getScreenWidth(requireContext()) * 0.75
            }
            ScreenOrientationType.LANDSCAPE -> {
                getDialogFragmentHeight() * 0.78
            }
        }
        return w.toInt()
    }

    /**
     * Landscape computes its height from the screen, and portrait derives it from
     * getDialogFragmentWidth; see the example above it.
     */
    override fun getDialogFragmentHeight(): Int {
        val h = when (appPlatformType.direction) {
            ScreenOrientationType.PORTRAIT -> {
                getDialogFragmentWidth() * 1.3
            }
            ScreenOrientationType.LANDSCAPE -> {
                ScreenUtil.getScreenHeight(requireContext()) * 0.55
            }
        }
        return h.toInt()
    }

    override fun initViewModel() {
    }

    override fun initView() {
        // HD uses 6dp corners and every other platform uses 10dp. The top image's rounded corners
        // and the content view's bottom corners share one radius, so together they read as a
        // single rounded card.
        if (appPlatformType == AppPlatformType.APP_PLATFORM_TYPE_HD) {
            Glide.with(requireContext()).load(R.drawable.icon_upgrade_top_bg)
                .transform(
                    MultiTransformation(
                        CenterInside(), RoundedCorners(
                            resources.getDimension(R.dimen.dp_6).toInt()
                        )
                    )
                )
                .into(binding.ivDialogUpdateTop)
            binding.viewDialogContent.shapeDrawableBuilder.apply {
                mBottomLeftRadius = resources.getDimension(R.dimen.dp_6)
                mBottomRightRadius = resources.getDimension(R.dimen.dp_6)
            }.intoBackground()
        } else {
            Glide.with(requireContext()).load(R.drawable.icon_upgrade_top_bg)
                .transform(
                    MultiTransformation(
                        CenterInside(), RoundedCorners(
                            resources.getDimension(R.dimen.dp_10).toInt()
                        )
                    )
                )
                .into(binding.ivDialogUpdateTop)
            binding.viewDialogContent.shapeDrawableBuilder.apply {
                mBottomLeftRadius = resources.getDimension(R.dimen.dp_10)
                mBottomRightRadius = resources.getDimension(R.dimen.dp_10)
            }.intoBackground()
        }

        // Orientation only picks the logo and mark drawables (with _hd variants for landscape);
        // the text sizes end up the same either way.
        when (appPlatformType.direction) {
            ScreenOrientationType.PORTRAIT -> {
                appVersionNameTextSize = 12f
                appUpgradeTitleTextSize = 14f
                appPackageSizeTextSize = 12f
                appUpgradeChangeLogTextSize = 12f
                upgradeButtonTextSize = 14f
                upgradeCloseTextSize = 12f

                upgradeLogoResource = R.drawable.icon_app_upgrade_logo
                upgradeMarkResource = R.drawable.icon_app_upgrade_mark
            }
            ScreenOrientationType.LANDSCAPE -> {
                appVersionNameTextSize = 12f
                appUpgradeTitleTextSize = 14f
                appPackageSizeTextSize = 12f
                appUpgradeChangeLogTextSize = 12f
                upgradeButtonTextSize = 14f
                upgradeCloseTextSize = 12f

                upgradeLogoResource = R.drawable.icon_app_upgrade_logo_hd
                upgradeMarkResource = R.drawable.icon_app_upgrade_mark_hd
            }
        }
        // Starting tag that never equals an APK path, so a first click takes the download branch
        // unless the check below replaces it with the local file's path.
        binding.btnConfirmDialog.tag = "TAG_FRAGMENT_UPGRADE"

        binding.tvClose.click {
            dismissInternal(false, false)
        }
        binding.apply {
            tvAppVersionName.textSize = appVersionNameTextSize
            tvUpgradeTitle.textSize = appUpgradeTitleTextSize
            tvAppSize.textSize = appPackageSizeTextSize
            tvUpgradeChangeLog.textSize = appUpgradeChangeLogTextSize
            btnConfirmDialog.textSize = upgradeButtonTextSize
            tvClose.textSize = upgradeCloseTextSize

            ivAppUpgradeLogo.setImageResource(upgradeLogoResource)
            ivAppUpgradeMark.setImageResource(upgradeMarkResource)
            // The title shows apkCode in parentheses, and the version label shows apkVersion.
            val version = upgrade.apkVersion
            tvAppVersionName.text = version
            val code = upgrade.apkCode
            val title = "更新内容(${code})"
            tvUpgradeTitle.text = title

            // When fileSize is null the size label keeps its layout text; otherwise the value
            // passes through Float before Long, then gets formatted for the current locale.
            upgrade.fileSize?.let {
                val s =
                    Formatter.formatFileSize(requireContext(), it.toFloat().toLong()).toString()
                tvAppSize.text = s
            }
            // Lets a long change log scroll inside its fixed-height TextView.
            val scrollingMovementMethod = ScrollingMovementMethod()
            tvUpgradeChangeLog.movementMethod = scrollingMovementMethod

            // Example: package a.b, version 1.2 and code 5 give <external
            // files>/apk/a.b_1.2_5.apk. Encoding version and code in the name keeps files from
            // different releases apart.
            mApkPath = ("${requireContext().getExternalFilesDir("apk")?.absolutePath}" + File.separator + "${upgrade.apkPackage}_${upgrade.apkVersion}" + "_" + "${code}" + ".apk")
            val apkFile = File(mApkPath)
            // 本地已有完整的安装包时直接切换为安装，否则删除残留文件
            if (apkFile.exists() && apkFile.isFile && apkFile.extension.equals(
                    "apk", true
                ) && apkFile.length() == upgrade.fileSize?.toLong()
            ) {
                // Storing the absolute path in the tag switches the click handler to its install
                // branch.
                btnConfirmDialog.also {
                    it.tag = apkFile.absolutePath
                    it.text = "开始安装"
                    it.reset()
                }
            } else {
                // Also reached when fileSize is null, because the length comparison then fails;
                // the file is deleted so the next download starts fresh.
                S.log("文件损坏，需重新下载 ${apkFile.absolutePath}")
                apkFile.delete()
            }

            btnConfirmDialog.click {
                // Install only when the tag holds exactly mApkPath; any other tag, including the
                // starting one, means download.
                if (it.tag == mApkPath) {
                    dismissInternal(false, false)
                    val path = mApkPath
                    S.log("准备开始安装apk $path")
                    val apk = File(path)
                    // If the file has disappeared since the check, the click only closes the
                    // dialog.
                    if (apk.exists()) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // 授予临时读取Uri的权限
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            // 设置intent的FLAG_ACTIVITY_NEW_TASK标记
                            intent.flags += Intent.FLAG_ACTIVITY_NEW_TASK
                            // 获取文件file的Uri
                            val contentUri = FileProvider.getUriForFile(
                                requireContext(), when (appPlatformType) {
                                    // The authority must match the FileProvider declared for that
                                    // app flavour, otherwise getUriForFile throws; both HD types
                                    // share one authority.
                                    AppPlatformType.APP_PLATFORM_TYPE_HD, AppPlatformType.APP_PLATFORM_TYPE_HD_CVTE -> {
                                        "cn.com.brivirio.twhmeeting.hd.fileprovider"
                                    }
                                    else -> {
                                        "cn.com.brivirio.twhmeeting.fileprovider"
                                    }
                                }, apk
                            )
                            // 设置Uri
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
                        } else {
                            // Below Android N a plain file Uri is still accepted by the installer,
                            // so no FileProvider or grant flag is needed.
                            intent.setDataAndType(
                                Uri.fromFile(apk),
                                "application/vnd.android.package-archive"
                            )
                        }
                        startActivity(intent)
                    }
                } else {
                    // The toast appears even when url is null, in which case no download starts.
                    val url = upgrade.url
                    val apkPath = mApkPath
                    S.toastInfo(requireContext(), "开始下载...")
                    url?.let {
                        S.log("APK DOWNLOAD PATH = $apkPath")
                        Api.download(it, apkPath, DownloadConfigurer(this@UpgradeDialogFragment))
                    }
                }
            }
            // A forceUpdate of 1 hides the only close control, leaving the confirm button as the
            // user's way forward.
            tvClose.visibility = if (upgrade.forceUpdate?.toInt() == 1) View.GONE else View.VISIBLE
            val changeLog = upgrade.changeLog
            // The server text holds literal backslash-n pairs; these become <br>, since
            // Html.fromHtml would otherwise fold them into spaces. A null log becomes empty text.
            val spanned: Spanned = Html.fromHtml(changeLog?.replace("\\n", "<br>") ?: "")
            tvUpgradeChangeLog.text = spanned
        }
    }

    /**
     * Ignores the caller's tag and always uses tag_fragment_upgrade. That fixed tag lets the
     * lookup below skip showing a second copy.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Showing after state is saved would throw, so the call is dropped instead; an
        // IllegalStateException from show is also swallowed.
        if (manager.isStateSaved) {
            return
        } else {
            try {
                val findFragmentByTag = manager.findFragmentByTag("tag_fragment_upgrade")
                if (findFragmentByTag == null) {
                    super.show(manager, "tag_fragment_upgrade")
                } else {
                    return
                }
            } catch (e: IllegalStateException) {
            }
        }
    }

    companion object {
        /**
         * Reports the UpgradeInfo, or null on failure or an empty response, so the caller cannot
         * tell "no update" from an error.
         */
        fun checkUpgrade(
            context: Context,
            appPlatformType: AppPlatformType,
            resultCallback: (UpgradeInfo?) -> Unit
        ) {
            val params = mapOf(
                "apkPackage" to context.packageName, "apkCode" to 2024012318, "type" to appPlatformType.type
            )
            Api.post<UpgradeInfo>("/file/checkUpdate", params) {
                ok = {
                    resultCallback.invoke(it?.data)
                }
                fail = {
                    resultCallback.invoke(null)
                }
            }
        }

        /**
         * Opens the dialog on a non-null result. In every other case it toasts the server's desc,
         * or a generic network-error text, unless silent is true.
         */
        fun checkUpgrade(
            context: Context, fm: FragmentManager, appPlatformType: AppPlatformType, silent: Boolean
        ) {
            val params = mapOf(
                "apkPackage" to context.packageName, "apkCode" to 2024012318, "type" to appPlatformType.type
            )
            Api.post<UpgradeInfo>("/file/checkUpdate", params) {
                ok = {
                    (it?.data ?: null).let { data ->
                        if (data == null) {
                            if (!silent) {
                                S.toastInfo(context, it?.desc ?: "网络请求错误")
                            }
                        } else {
                            // The dialog is shown with the same fixed tag that show enforces, so
                            // repeated checks never stack dialogs.
                            UpgradeDialogFragment(data, appPlatformType).show(fm, "tag_fragment_upgrade")
                        }
                    }
                }
                fail = {
                    if (!silent) {
                        S.toastInfo(context, it.desc ?: "网络请求错误")
                    }
                }
            }
        }
    }
}
