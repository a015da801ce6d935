/*
 * Lets the user pick one of three meeting modes. Tapping an option opens ReserveMeetingActivity
 * with the matching MeetingMode, and the left toolbar button closes the screen.
 */
package cn.com.brivirio.twhmeeting.view.activity

import cn.com.brivirio.toolkit.view.click
import cn.com.brivirio.twhmeeting.R
import cn.com.brivirio.twhmeeting.base.data.enums.MeetingMode
import cn.com.brivirio.twhmeeting.databinding.ActivityMeetingModeBinding

import com.hjq.bar.OnTitleBarListener

//选择会议模式Activity
class SelectMeetingModeActivity: AppBaseActivity<ActivityMeetingModeBinding>(R.layout.activity_meeting_mode) {

    companion object{

    }

    override fun initView() {
        binding.toolBar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick() {
                finish()
            }
            override fun onRightClick() {

            }

            override fun onTitleClick() {

            }

        })

        // finish runs only when ReserveMeetingActivity.start invokes the trailing lambda, not at
        // the moment of the tap; the other two options follow the same pattern.
        click(binding.layoutSelectStandardMode){
            ReserveMeetingActivity.start(this, MeetingMode.MEETING_MODE_STANDARD){
                finish()
            }
        }

        click(binding.layoutSelectSafeMode){
            ReserveMeetingActivity.start(this, MeetingMode.MEETING_MODE_SAFE){
                finish()
            }
        }

        click(binding.layoutSelectOpenMode){
            ReserveMeetingActivity.start(this, MeetingMode.MEETING_MODE_OPEN){
                finish()
            }
        }
    }

    override fun initViewModel() {

    }

}
