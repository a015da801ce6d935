/*
 * Shows a bottom sheet with two ways to share the meeting number held in meetingNum. Each option
 * first closes the sheet and then asks ShareManager to share, one as WeChat and one as plain text,
 * passing the popup's lifecycleScope. meetingNum is read only when an option is tapped, so it can
 * be set at any time before then; it starts as an empty string.
 */
package cn.com.brivirio.twhmeeting.view.popup

import android.content.Context

import androidx.lifecycle.lifecycleScope

import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.enums.ShareType
import cn.com.brivirio.twhmeeting.databinding.PopupBottomShareBinding
import cn.com.brivirio.twhmeeting.manager.ShareManager
import cn.com.brivirio.twhmeeting.ui.dialog.BaseMeetingBottomPopupView

class ShareBottomPopupView(context: Context) : BaseMeetingBottomPopupView(
    context
) {
    private val binding by lazy {
        PopupBottomShareBinding.bind(containerContentView)
    }

    var meetingNum = ""

    override fun getContentLayoutId(): Int {
        return R.layout.popup_bottom_share
    }

    override fun onCreate() {
        super.onCreate()

        binding.itemShareWechat.click {
            dismissWith {
                ShareManager.requestShare(context, lifecycleScope,meetingNum, ShareType.SHARE_WECHAT_TYPE)
            }
        }

        binding.itemShareLink.click {
            dismissWith {
                ShareManager.requestShare(context, lifecycleScope,meetingNum,  ShareType.SHARE_TEXT_TYPE)
            }
        }

    }
}
