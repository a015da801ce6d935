/*
 * Adapts room-kit auth events to a plain String callback. A kick-out (login elsewhere) or an
 * expired token each yields a re-login message, and all other events are ignored.
 */
package cn.com.brivirio.rtclib.core

import com.netease.yunxin.kit.roomkit.api.service.NEAuthEvent
import com.netease.yunxin.kit.roomkit.api.service.NEAuthListener

class TwhMeetingAuthListener(val listener: (String) -> Unit) :
    NEAuthListener {
    override fun onAuthEvent(evt: NEAuthEvent) {
        when(evt.ordinal) {
            NEAuthEvent.KICK_OUT.ordinal -> {
                listener.invoke("账户在其他地方登录，请重新登录")
            }
            NEAuthEvent.TOKEN_EXPIRED.ordinal -> {
                listener.invoke("账户信息过期，请重新登录")
            }
        }
    }

}
