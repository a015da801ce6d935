/*
 * Shows the user's nickname, round avatar and company name, and opens account, settings, company
 * and about screens from its rows. Profile data arrives two ways: from UserViewModel's LiveData
 * during setup, and from Profile events posted on the EventBus while the activity is alive. Both
 * routes end in updateUserInfo, which redraws all three fields from one Profile. The bus
 * registration made in onCreate is dropped in onDestroy, so events stop reaching a destroyed
 * screen.
 */
package cn.com.brivirio.twhmeeting.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import cn.com.brivirio.toolkit.utils.AppManager
import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.databinding.ActivityMineBinding
import cn.com.brivirio.twhmeeting.meeting.data.Profile
import cn.com.brivirio.twhmeeting.model.UserViewModel
import cn.com.brivirio.twhmeeting.ui.engine.GlideEngine
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineActivity : AppBaseActivity<ActivityMineBinding>(R.layout.activity_mine) {

    companion object

    private val userViewModel: UserViewModel by viewModels()

    override fun initView() {
        //沉浸式状态栏
        ImmersionBar.with(this).apply {
            titleBar(binding.toolBar)
            statusBarDarkFont(false, 0.2f)
        }.init()

        // This name must equal the one paired with the avatar when the account screen is opened
        // below, otherwise the scene transition finds no shared element to animate.
        ViewCompat.setTransitionName(binding.ivUserAvatar, "options_shared_element_name_user_avatar")

        binding.toolBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onTitleClick() {

            }

            override fun onRightClick() {

            }
        })

        binding.barAboutUs.setRightText("v1.4.5")

        click(binding.barAccountInfo) {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                androidx.core.util.Pair(
                    binding.ivUserAvatar,
                    "options_shared_element_name_user_avatar"
                )
            )
            startActivity(Intent(this, UserCenterActivity::class.java), options.toBundle())
        }

        click(binding.ivUserAvatar) {
            val activity = AppManager.instance.currentActivity()
            PictureSelector.create(activity)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                    override fun onLongPressDownload(context: Context, media: LocalMedia): Boolean {
                        return false
                    }

                    override fun onPreviewDelete(position: Int) {

                    }
                })
                .startActivityPreview(0, false, ArrayList<LocalMedia>().apply {
                    add(LocalMedia.generateLocalMedia(this@MineActivity, userViewModel.profile?.avatar))
                })
        }

        click(binding.barGeneralSetting) {
            startActivity(Intent(this, GeneralSettingActivity::class.java), null)
        }

        click(binding.barMineCompany) {
            MineCompanyActivity.start(this)
        }


        click(binding.barAboutUs) {
            startActivity(Intent(this, AboutUsActivity::class.java), null)
        }
    }

    override fun initViewModel() {
        userViewModel.apply {
            userLiveData.observe(this@MineActivity) {
                updateUserInfo(it?.profile)
            }
            // Draws the cached profile at once during setup instead of waiting for the observer's
            // first delivery; later changes then arrive through the observer.
            updateUserInfo(profile)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileChanged(event: Profile?) {
        // The profile is changed in place on the current value, then the same object is assigned
        // back, because setting the value is what makes LiveData notify its active observers,
        // which call updateUserInfo.
        userViewModel.userLiveData.value?.apply {
            profile = event
        }
        userViewModel.userLiveData.value = userViewModel.userLiveData.value
        // Also repaints when the LiveData held null: in that case the reassignment delivers null,
        // the observer blanks the fields, and this call restores them from the event.
        updateUserInfo(event)
    }

    /**
     * A null profile blanks the name and shows the not-joined text for the company.
     */
    fun updateUserInfo(profile: Profile?) {
        binding.tvUserName.text = profile?.nickname
        Glide.with(this)
            .load(profile?.avatar)
            .transform(MultiTransformation(CenterCrop(), CircleCrop()))
            .into(binding.ivUserAvatar)
        binding.tvMineCompany.text = profile?.client?.clientName?: "未加入企业"
    }
}
