/*
 * Parcelable result of a client change, carrying login type, client id, identifier and
 * certificate. It has hand-written value equality and hashing over all four fields, so two
 * instances with matching fields compare equal.
 */
package cn.com.brivirio.twhmeeting.meeting.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
 class ChangeClientResultInfo(
    val loginType: Int?,
    var clientId:String?,
    val identifier:String?,
    val certificate:String?,
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChangeClientResultInfo) return false

        // clientId is a var, so changing it after the object is put in a hash set or map changes
        // its hash, and the entry can no longer be found.
        return clientId == other.clientId &&
                loginType == other.loginType &&
                identifier == other.identifier &&
                certificate == other.certificate
    }

    override fun hashCode(): Int {
        var result = 0
        // Each null field hashes as 0. The field order differs from the constructor, but only the
        // set of fields has to match equals.
        result = 31 * result + (clientId?.hashCode() ?: 0)
        result = 31 * result + (loginType?.hashCode() ?: 0)
        result = 31 * result + (identifier?.hashCode() ?: 0)
        result = 31 * result + (certificate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChangeClientResultInfo(clientId=$clientId, loginType=$loginType, identifier=$identifier, certificate=$certificate)"
    }
}
