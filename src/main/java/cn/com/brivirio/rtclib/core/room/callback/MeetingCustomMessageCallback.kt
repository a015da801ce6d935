/*
 * Handles custom room messages that drive meeting invitations and replies for the local member. It
 * is registered on the room's message channel when its lifecycle owner is created and removed when
 * the owner is destroyed. Each message from the current room is sorted by its JSON "category". A
 * control message may lower the local raised hand and notify the HostInviteListener. A reply
 * message shows a toast saying another member declined an invitation.
 */
package cn.com.brivirio.rtclib.core.room.callback

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import cn.com.brivirio.rtclib.TwhMeeting
import cn.com.brivirio.rtclib.core.room.data.MeetingControl
import cn.com.brivirio.rtclib.core.room.data.MeetingReply
import cn.com.brivirio.rtclib.core.room.data.Message
import cn.com.brivirio.rtclib.core.room.property.ApplyProperty
import cn.com.brivirio.rtclib.core.room.property.PropertyKeys
import cn.com.brivirio.rtclib.helper.MemberContext
import cn.com.brivirio.rtclib.helper.RoomContext
import cn.com.brivirio.toolkit.S
import cn.com.brivirio.toolkit.utils.GsonUtils

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.netease.yunxin.kit.roomkit.api.service.NECustomMessage
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MeetingCustomMessageCallback(val listener: HostInviteListener) : NEMessageChannelListener, DefaultLifecycleObserver {

    /**
     * In a combined coroutine context the later dispatcher replaces the earlier one, so coroutines
     * launched here run on Dispatchers.Main.immediate. The SupervisorJob keeps one failed launch
     * from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default + Dispatchers.Main.immediate)

    /**
     * Read once at construction, so this is whatever room service RoomContext holds at that
     * moment.
     */
    val roomService = RoomContext.roomService

    override fun onReceiveCustomMessage(message: NECustomMessage) {
        // Messages addressed to any room other than RoomContext.mRoomId are dropped before any
        // parsing.
        if(message.roomUuid != RoomContext.mRoomId){
            return
        }
        TwhMeeting.log("onReceiveCustomMessage ${message.data}")
        // Only JSON objects carrying a "category" are meeting control or reply messages
        val messageType = try { (JsonParser.parseString(message.data) as? JsonObject)?.let{ json ->
            json.has("category").let { hasKey ->
                if (hasKey) {
                    // Any category other than "meeting_control" is routed to the reply branch,
                    // where a category check drops it unless it is "meeting_reply".
                    val category = json["category"].asString
                    if (category == "meeting_control") {
                        Message.MESSAGE_CONTROL
                    } else {
                        Message.MESSAGE_REPLY
                    }
                } else {
                    null
                }
            }
        } } catch (e: Exception) {
            null
        }

        if (messageType == Message.MESSAGE_CONTROL) {
            val mc = try {
                    // The data is parsed again into a typed object; a failed parse or a wrong
                    // category gives null, so no branch below matches.
                    val meetingControl = GsonUtils.fromJson(MeetingControl::class.java, message.data)
                    if (meetingControl?.category == "meeting_control") meetingControl else null
                } catch (e: JsonSyntaxException) {
                    null
                } catch (e: Exception) {
                    null
                }

            // 1: audio invite, 2: video invite, 3: audio and video invite,
            // 4: mic request agreed, 5: video request agreed, 6: whiteboard interaction
            val type: Int? = mc?.type
            // Type 3 passes both this check and the video check below, so one message can cause
            // both a mic invite and a video invite.
            if (type == 1 || type == 3) {
                if (RoomContext.localMember?.properties?.get(PropertyKeys.KEY_HAND_UP.key)
                        == ApplyProperty.APPLY_AUDIO.value
                ) {
                    lowMyHand()
                }
                if (RoomContext.localMember?.isAudioOn == false) {
                    listener.inviteMic(mc?.operateBy)
                }
            }

            if (type == 2 || type == 3) {
                if (RoomContext.localMember?.properties?.get(PropertyKeys.KEY_HAND_UP.key)
                    == ApplyProperty.APPLY_VIDEO.value) {
                    lowMyHand()
                }
                if (RoomContext.localMember?.isVideoOn == false) {
                    listener.inviteVideo(mc?.operateBy)
                }
            } else if (type == 4) {
                // For types 4 to 6 the hand is lowered whatever kind of request it raised;
                // lowMyHand itself does nothing if no hand is up.
                lowMyHand()
                if (RoomContext.localMember?.isAudioOn == false) {
                    listener.agreeMic()
                }
            } else if (type == 5) {
                lowMyHand()
                if (RoomContext.localMember?.isVideoOn == false) {
                    listener.agreeVideo()
                }
            } else if (type == 6) {
                lowMyHand()
                listener.inviteWBInteractive()
            }
        } else if (messageType == Message.MESSAGE_REPLY) {
            val mr: MeetingReply? = try {
                    val meetingReply = GsonUtils.fromJson(MeetingReply::class.java, message.data)
                    if (meetingReply?.category == "meeting_reply") meetingReply else null
                } catch (e: JsonSyntaxException) {
                    null
                } catch (e: Exception) {
                    null
                }
            val type: Int? = mr?.type
            var op = ""
            // Any type other than 1 or 2 leaves op empty, so the toast names no action.
            if (type == 1) {
                op = "开麦"
            } else if (type == 2) {
                op = "打开视频"
            }
            if (mr != null) S.toastInfo(TwhMeeting.getAppContext(), "${mr.member} 拒绝了您的${op}邀请")
        }
    }

    /**
     * The hand-up check runs at once, and the lowering runs later as a coroutine in scope, so it
     * will not start after onDestroy has cancelled the scope.
     */
    fun lowMyHand() {
        if(MemberContext.isLocalMemberHandUp()){
            scope.launch {
                MemberContext.lowerMyHand()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Registration happens only here, so messages arrive only after the owner reaches CREATED.
        roomService.messageChannelService?.addMessageChannelListener(this@MeetingCustomMessageCallback)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // A cancelled scope cannot start new coroutines, so this instance should not be attached
        // to another lifecycle after it is destroyed.
        scope.cancel()
        roomService.messageChannelService?.removeMessageChannelListener(this@MeetingCustomMessageCallback)
    }

    /**
     * Only create and destroy matter here, so the other lifecycle callbacks are left empty.
     */
    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }
}
