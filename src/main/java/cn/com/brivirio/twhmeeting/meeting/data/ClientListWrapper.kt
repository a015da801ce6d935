/*
 * Parcelable group of clients under one type code and display name.
 */
package cn.com.brivirio.twhmeeting.meeting.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ClientListWrapper(
    val typeName: String,
    val type: Int,
    val list: List<ClientInfo>
) : Parcelable {

    override fun hashCode(): Int {
        // Uses the same three fields as the generated equals, so the hash stays consistent with
        // it. List hashing is order-sensitive, so the same clients in a different order hash
        // differently.
        var result = list.hashCode()
        result = 31 * result + type
        result = 31 * result + typeName.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClientListWrapper(list=$list, type=$type, typeName=$typeName)"
    }
}
