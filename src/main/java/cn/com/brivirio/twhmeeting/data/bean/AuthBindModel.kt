/*
 * Parcelable account-binding record that can travel in Intents and Bundles; toString lists bindId
 * before bindType, unlike the constructor order.
 */
package cn.com.brivirio.twhmeeting.data.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthBindModel(
    var bindType: Int,             //绑定类型
    var bindId: Long,              //绑定id
    var bindIdentifier: String,  //绑定标识
    val nikeName: String?,        //绑定昵称
    val avatar: String?
): Parcelable {

    override fun toString(): String {
        return "AuthBindModel(bindId=$bindId, bindType=$bindType, bindIdentifier=$bindIdentifier, nikeName=$nikeName, avatar=$avatar)"
    }
}
