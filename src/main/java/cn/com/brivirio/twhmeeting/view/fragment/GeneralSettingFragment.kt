/*
 * Shows the user's meeting preferences as switches and writes each change straight to MMKV
 * storage. initView loads the cached MeetingSetting into userMeetingConfig, sets every switch from
 * it, then registers this fragment as their shared listener. onCheckedChanged updates the matching
 * property and re-encodes the whole object. The view also computes the current cache size for the
 * log and opens the network test and cache cleaning screens.
 */
package cn.com.brivirio.twhmeeting.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.widget.CompoundButton
import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.data.MeetingSetting
import cn.com.brivirio.rtclib.helper.UserMeetingConfigCache
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.manager.CacheDataManager
import cn.com.brivirio.twhmeeting.databinding.FragmentGeneralSettingsBinding
import cn.com.brivirio.twhmeeting.view.activity.CleanCacheActivity
import cn.com.brivirio.twhmeeting.view.activity.NetworkTestActivity
import com.tencent.mmkv.MMKV
import java.math.BigDecimal

class GeneralSettingFragment :
    AppBaseFragment<FragmentGeneralSettingsBinding>(),
    CompoundButton.OnCheckedChangeListener {
    override fun getLayoutId(): Int
        = R.layout.fragment_general_settings

    /**
     * Assigned in initView before any switch listener is registered, so onCheckedChanged never
     * reads it uninitialized.
     */
    lateinit var userMeetingConfig: MeetingSetting

    override fun initViewModel() {

    }

    override fun initView() {

        var currentFragment = childFragmentManager

        userMeetingConfig = UserMeetingConfigCache.getConfigCache()

        // Comparing with true means only an explicit true checks these two switches.
        binding.turnOnVideo.isChecked = userMeetingConfig.turnOnVideo == true
        binding.turnOnAudio.isChecked = userMeetingConfig.turnOnAudio == true
        binding.enableShowMeetingTime.isChecked = userMeetingConfig.enableShowMeetingTime
        binding.switchShowSystemTime.isChecked = userMeetingConfig.showSystemTime
        binding.switchShowNetWorkState.isChecked = userMeetingConfig.showNetWorkState
        binding.switchShowControllerState.isChecked = userMeetingConfig.showControllerState

        binding.switchChatMessageBarrage.isChecked = userMeetingConfig.showMeetingChatBarrage

        // Listeners are attached only after the initial states are set, so loading the saved
        // values does not fire onCheckedChanged and rewrite storage.
        binding.turnOnVideo.setOnCheckedChangeListener(this)
        binding.turnOnAudio.setOnCheckedChangeListener(this)
        binding.enableShowMeetingTime.setOnCheckedChangeListener(this)
        binding.switchShowSystemTime.setOnCheckedChangeListener(this)
        binding.switchShowNetWorkState.setOnCheckedChangeListener(this)
        binding.switchShowControllerState.setOnCheckedChangeListener(this)
        binding.switchChatMessageBarrage.setOnCheckedChangeListener(this)

        binding.barCheckNetwork click {
            val context = requireContext()
            val intent = Intent(context, NetworkTestActivity::class.java)
            // A non-activity context needs a new task to start an activity
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent, null)
        }

        // The external cache counts only when external storage is mounted; otherwise it adds 0.
        val outerCache =
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) requireContext().externalCacheDir!!.run {
                CacheDataManager.getFolderSize(this)
            }
            else 0L

        val cache: Long = CacheDataManager.getFolderSize(requireContext().cacheDir) + outerCache;
        val kbSize: Double = cache.toDouble() / 1024
        val mbSize: Double = kbSize / 1024
        val gbSize: Double = mbSize / 1024
        val tbSize: Double = gbSize / 1024
        // Each step divides by 1024, and the first branch whose next larger unit is still under 1
        // picks the unit, rounded half-up to two decimals. For 1,572,864 bytes, kbSize is 1536 and
        // mbSize is 1.5, so the text is "1.50M"; anything under 1024 bytes gives "0K".
        var cacheSizeTip = when {
            kbSize < 1 -> {
                "0K"
            }
            mbSize < 1 -> {
                BigDecimal(kbSize).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K"
            }
            gbSize < 1 -> {
                BigDecimal(mbSize).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M"
            }
            tbSize < 1 -> {
                BigDecimal(gbSize).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB"
            }
            else -> {
                BigDecimal(tbSize).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
            }
        }

        // The formatted size is only logged here; no view on this screen receives it.
        S.log("dev-> 缓存大小： $cacheSizeTip")

        // Cache cleaning itself runs in CleanCacheActivity, which is started from the host
        // activity.
        binding.barClearCache click {
            requireActivity().run {

                startActivity(Intent(this, CleanCacheActivity::class.java), null)

            }
        }
    }

    /**
     * Called for every registered switch, including programmatic isChecked changes made after
     * registration.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {


        // Switches are matched by identity against the binding views; a view not listed leaves the
        // config unchanged, but it is still saved below.
        when (buttonView) {
            binding.turnOnVideo -> {

                userMeetingConfig.turnOnVideo = isChecked

            }
            binding.turnOnAudio -> {
                userMeetingConfig.turnOnAudio = isChecked

            }
            binding.enableShowMeetingTime -> {

                userMeetingConfig.enableShowMeetingTime = isChecked
            }
            binding.switchShowSystemTime -> {
                userMeetingConfig.showSystemTime = isChecked

            }
            binding.switchShowNetWorkState -> {
                userMeetingConfig.showNetWorkState = isChecked

            }
            binding.switchShowControllerState -> {
                userMeetingConfig.showControllerState = isChecked

            }

            binding.switchChatMessageBarrage ->{
                userMeetingConfig.showMeetingChatBarrage = isChecked

            }
        }



        // Locking on the UserMeetingConfigCache object serialises this write with any other block
        // that synchronises on it; the whole object is re-encoded under "key_user_meeting_config"
        // after each single change.
        synchronized(UserMeetingConfigCache){
            MMKV.defaultMMKV().encode("key_user_meeting_config",userMeetingConfig)
        }


        // The meeting proxy's RTC layer is only touched here; no setting is pushed to it
        val meetingProxy = TwhMeeting.instance
        userMeetingConfig
        meetingProxy.rtcImpl
    }

}
