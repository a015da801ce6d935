// Stand-in for the vendor IM SDK (NIM, not served by any registry): the kinds of chatroom member queries.
package com.netease.nimlib.sdk.chatroom.constant

enum class MemberQueryType { GUEST_ASC, GUEST_DESC, NORMAL, ONLINE_NORMAL }
