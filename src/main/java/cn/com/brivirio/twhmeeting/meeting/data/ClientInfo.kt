/*
 * Parcelable data class describing one client entry. Its generated equals, hashCode and copy cover
 * every constructor property, including the private ones.
 */
package cn.com.brivirio.twhmeeting.meeting.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ClientInfo(
    var clientId: String?,
    private val clientSecret: String?,
    val clientName: String?,
    val clientLogo: String?,
    val clientType: Int?,
    private val scope: String?,
    private val accessTokenValidity: String?,
    private var begin: Long?,
    private val expire: Long?,
    private val enable: Int?,
    var clientDefault: Int?,
    var userCount: Int?,
) : Parcelable {

    val isDefaultClient: Boolean get() {
        // Only a value of 1 counts as default; null, 0 or any other value gives false.
        return clientDefault == 1
    }
}
