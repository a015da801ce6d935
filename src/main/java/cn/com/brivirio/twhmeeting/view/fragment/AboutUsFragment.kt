/*
 * Shows the about screen: a version label, an update check, feedback, a hidden log viewer, and
 * help and agreement entries built from license data. initViewModel creates the AppConfigModel and
 * starts observing its license data, and initView asks the model to load the license list. Each
 * emission then rebinds the titles and click targets of four entries. onResume runs an upgrade
 * check through AppConfigs and writes the result into the check-update row.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import cn.com.brivirio.toolkit.BuildConfig
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.enums.AppPlatformType
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.toolkit.view.continuousClick
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.configs.AppConfigs
import cn.com.brivirio.twhmeeting.data.bean.AgreementType
import cn.com.brivirio.twhmeeting.databinding.FragmentAboutUsBinding
import cn.com.brivirio.twhmeeting.model.AppConfigModel
import cn.com.brivirio.twhmeeting.upgrade.data.UpgradeInfo
import cn.com.brivirio.twhmeeting.upgrade.view.UpgradeDialogFragment
import cn.com.brivirio.twhmeeting.view.activity.AgreementPolicyActivity
import cn.com.brivirio.twhmeeting.view.activity.FeedbackActivity
import cn.com.brivirio.twhmeeting.view.activity.LogActivity

class AboutUsFragment : AppBaseFragment<FragmentAboutUsBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_about_us
    }

    /**
     * Stays null until initViewModel assigns it; dataObserver dereferences it with !!, so it must
     * only run after that assignment.
     */
    var appConfigModel: AppConfigModel? = null

    override fun initView() {
        // If initView runs before initViewModel, the safe call skips this request and the license
        // entries get no data.
        appConfigModel?.getLicenseList()
        // The label is a fixed literal; the logo gesture below shows BuildConfig.APP_VERSION_CODE
        // instead.
        binding.layoutAboutUsItemContent.tvAppVersion.text = "v1.4.5版本"

        binding.layoutAboutUsItemContent.itemCheckUpdate.click {
            // activity is null once the fragment is detached, and the let then skips the upgrade
            // check.
            activity?.let {
                UpgradeDialogFragment.checkUpgrade(
                    it,
                    childFragmentManager,
                    AppPlatformType.APP_PLATFORM_TYPE_MOBILE,
                    false
                )
            }
        }

        binding.layoutAboutUsItemContent.itemFeedback.click {
            FeedbackActivity.start(requireActivity())
        }

        // The continuousClick gesture on the logo shows the version code as a warning toast and
        // then opens LogActivity.
        binding.layoutAboutUsItemContent.ivAppLogo.continuousClick {
            S.toastWarning(requireContext(), "当前版本号："+BuildConfig.APP_VERSION_CODE)
            startActivity(Intent(requireActivity(), LogActivity::class.java),null)
        }

    }

    override fun initViewModel() {
        appConfigModel = ViewModelProvider(this).get(AppConfigModel::class.java)
        dataObserver()
    }

    /**
     * 更新检测的状态
     */
    private fun upgradeResultUpdate(upgradeInfo: UpgradeInfo?) {
        upgradeInfo?.let {
            binding.layoutAboutUsItemContent.itemCheckUpdate.setRightText("新版本已发布，请更新")
        } ?: kotlin.run {
            binding.layoutAboutUsItemContent.itemCheckUpdate.setRightText("当前已是最新版本")
        }
    }

    private fun dataObserver() {

        // The observer is tied to this fragment's lifecycle and runs again on every emission. Each
        // run sets new click listeners, and each captures that run's license info, so a tap opens
        // the latest value.
        appConfigModel!!.licenseLiveData.observe(this) {

            //帮助中心
            val helpLicenseCenter=appConfigModel!!.getLicenseInfo(AgreementType.HELP)
            // The help entry fills the row's left text, while the three agreement entries below
            // fill plain text views.
            binding.layoutAboutUsItemContent.itemHelpCenter.setLeftText(helpLicenseCenter.title)
            binding.layoutAboutUsItemContent.itemHelpCenter.click {
                AgreementPolicyActivity.start(requireContext(), helpLicenseCenter)
            }

            //协议政策
            val softwareLicense = appConfigModel!!.getLicenseInfo(AgreementType.LICENSE)
            binding.layoutAgreementContent.tvSoftwareLicense.text = softwareLicense.title
            binding.layoutAgreementContent.tvSoftwareLicense.click {
                AgreementPolicyActivity.start(requireContext(), softwareLicense)
            }

            val theService = appConfigModel!!.getLicenseInfo(AgreementType.AGREEMENT)
            binding.layoutAgreementContent.tvAgreementService.text = theService.title
            binding.layoutAgreementContent.tvAgreementService.click {
                AgreementPolicyActivity.start(requireContext(), theService)
            }

            val privacy = appConfigModel!!.getLicenseInfo(AgreementType.POLICY)
            binding.layoutAgreementContent.tvAgreementPrivacy.text = privacy.title
            binding.layoutAgreementContent.tvAgreementPrivacy.click {
                AgreementPolicyActivity.start(requireContext(), privacy)
            }

        }

    }

    override fun onResume() {
        super.onResume()
        // Because the check runs on every resume, the update row refreshes whenever the screen
        // returns to the foreground.
        AppConfigs.checkModuleUpgrade(requireContext(), AppPlatformType.APP_PLATFORM_TYPE_MOBILE){
            upgradeResultUpdate(it)

        }
    }

}
