// Stand-in for the vendor IM SDK (NIM, not served by any registry): message, session, attachment-state and notification kinds.
package com.netease.nimlib.sdk.msg.constant

enum class MsgTypeEnum { text, image, file, notification, custom }

enum class SessionTypeEnum { None, ChatRoom }

enum class AttachStatusEnum { transferred }

enum class NotificationType { ChatRoomMemberIn, ChatRoomMemberExit }
