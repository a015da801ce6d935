/*
 * Parcelable holder for a login attempt's phone and SMS id; only code can be changed after
 * construction.
 */
package cn.com.brivirio.twhmeeting.data.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LoginData(
    val phone: String? = null,
    val smsId: Long? = null,
    var code: String? = null
) : Parcelable {
}
