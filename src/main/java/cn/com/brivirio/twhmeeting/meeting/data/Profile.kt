/*
 * Parcelable user profile whose bindWechatStatus turns the nullable binding flag into a display
 * label.
 */
package cn.com.brivirio.twhmeeting.meeting.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Profile(
    var avatar: String?,
    val meetingPrivateNum: String?,
    val meetingPrivateNumMask: String?,
    val meetingPwd:String?,
    val meetingShortNum: String?,
    val meetingUid: String?,
    var nickname:String?,
    val phone: String?,
    val uid: Long?,
    var bindWechat:Boolean?,
    var bindWechatNickName:String?,
    var client: ClientInfo?,
):Parcelable{
    fun bindWechatStatus():String{
        var status = "去绑定"
        // A null flag counts as false, so the default label stays; when the flag is true, a null
        // nickname falls back to the second fixed label.
        if(bindWechat!=null&& bindWechat!!){
            status = bindWechatNickName?:"已绑定"
        }
        return status
    }
}
