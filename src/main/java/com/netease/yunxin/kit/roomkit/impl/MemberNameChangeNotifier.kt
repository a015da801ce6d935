/*
 * Turns one member name change event into a listener callback with the source member and its new
 * name.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.UserNameChange

private class MemberNameChangeNotifier(private val evt: MemberPropertyChangeEvent) :
    (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        // The cast throws unless evt is a UserNameChange; only the new value is passed on.
        listener.onMemberNameChanged(evt.source, (evt as UserNameChange).newValue)
    }
}

internal fun userNameChangeNotifier(evt: MemberPropertyChangeEvent): (NERoomListener) -> Unit = MemberNameChangeNotifier(evt)
