/*
 * Holds one room member's state. Each observable field is backed by an ObservableState whose
 * callback turns the old/new pair into a typed event sent through the inherited
 * notifyPropertyChanged. Audio, video, screen-share and whiteboard events also carry what the
 * matching OperatorRecord returns for the new value. The RTC channel flag is derived from a
 * server-side and a client-side input.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NEClientType
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.NERoomRole
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableState
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeRegistry
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

open class RoomMemberImpl(
  val userUuid: String,
  val rtcUid: String?,
  userName: String,
  override var avatar: String? = null,
  role: NERoomRole,
  isAudioOn: Boolean = false,
  isVideoOn: Boolean = false,
  isInRtcChannelOnServerSide: Boolean = false,
  isInChatroom: Boolean = false,
  isSharingScreen: Boolean = false,
  isSharingWhiteboard: Boolean = false,
  properties: Map<String, NERoomPropertyValue>? = null,
  override val clientType: NEClientType = NEClientType.UNKNOWN
) : PropertyChangeRegistry<MemberPropertyChangeEvent>(), NERoomMember {

  companion object {
    private const val TAG = "RoomMember"
  }

  override val uuid = userUuid

  private var nameState = ObservableState(userName) { old, new ->
    notifyPropertyChanged(UserNameChange(this, old, new))
  }
  override var name by nameState

  private var roleState = ObservableState(role) { old, new ->
    notifyPropertyChanged(RoleChange(this, old, new))
  }
  override var role: NERoomRole by roleState

  /**
   * Looked up with the new audio flag on each change; its result rides along in AudioStateChange.
   */
  val audioStateOperatorRecord = OperatorRecord()
  private var isAudioOnState = ObservableState(isAudioOn) { old, new ->
    notifyPropertyChanged(AudioStateChange(this, old, new, audioStateOperatorRecord.get(new)))
  }
  override var isAudioOn by isAudioOnState

  val videoStateOperatorRecord = OperatorRecord()
  private var isVideoOnState = ObservableState(isVideoOn) { old, new ->
    notifyPropertyChanged(VideoStateChange(this, old, new, videoStateOperatorRecord.get(new)))
  }
  override var isVideoOn by isVideoOnState

  /**
   * Changes here do not notify listeners directly; they only log and recompute the combined
   * isInRtcChannel flag.
   */
  private val isInRtcChannelOnServerSideState =
    ObservableState(isInRtcChannelOnServerSide) { old, new ->
      RoomLog.i(toShortString(), "member rtc channel state changed on server side: $old -> $new")
      updateIsInRtcChannelState()
    }
  var isInRtcChannelOnServerSide by isInRtcChannelOnServerSideState
  /**
   * Always starts false regardless of constructor input, so a member counts as outside the channel
   * until the client side sets it.
   */
  private var isInRtcChannelOnClientSideState = ObservableState(false) { old, new ->
    RoomLog.i(toShortString(), "member rtc channel state changed on client side: $old -> $new")
    updateIsInRtcChannelState()
  }
  var isInRtcChannelOnClientSide by isInRtcChannelOnClientSideState
  /**
   * Only this derived state emits RtcInOutStateChange: server true with client false gives false,
   * and a later client true makes it true, giving an event false -> true.
   */
  private val isInRtcChannelState = ObservableState(false) { old, new ->
    notifyPropertyChanged(RtcInOutStateChange(this, old, new))
  }
  override var isInRtcChannel by isInRtcChannelState

  /**
   * Kotlin runs initializers in declaration order, so this must sit after the three RTC states;
   * placed above them it would read delegates not yet created.
   */
  init {
    updateIsInRtcChannelState()
  }

  private var isInChatroomState = ObservableState(isInChatroom) { old, new ->
    notifyPropertyChanged(ChatroomInOutStateChange(this, old, new))
  }
  override var isInChatroom by isInChatroomState

  val screenShareStateOperatorRecord = OperatorRecord()
  private var isSharingScreenState = ObservableState(isSharingScreen) { old, new ->
    notifyPropertyChanged(
      ScreenShareStateChange(this, old, new, screenShareStateOperatorRecord.get(new))
    )
  }
  override var isSharingScreen by isSharingScreenState

  val whiteboardShareStateOperatorRecord = OperatorRecord()
  private var isSharingWhiteboardState = ObservableState(isSharingWhiteboard) { old, new ->
    notifyPropertyChanged(
      WhiteboardShareStateChange(this, old, new, whiteboardShareStateOperatorRecord.get(new))
    )
  }
  override var isSharingWhiteboard by isSharingWhiteboardState

  val propertyHolder =
    PropertyHolder(properties) { old, new, metadata ->
      notifyPropertyChanged(MemberPropertyChange(this, old, new, metadata))
    }

  /**
   * Builds a new map on every read, keeping each value's string and dropping its time.
   */
  override val properties: Map<String, String>
    get() = propertyHolder.value.mapValues { it.value.value }

  private fun updateIsInRtcChannelState() {
    // Assigning through the isInRtcChannel delegate is what routes the result to the callback that
    // emits the event.
    isInRtcChannel = isInRtcChannelOnServerSide && isInRtcChannelOnClientSide
  }

  fun toShortString(): String {
    return "RoomMember($uuid, $name)"
  }
}
