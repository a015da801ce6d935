/*
 * Parcelable pair of an account name and a token, either of which may be null.
 */
package cn.com.brivirio.rtclib.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Account(val account: String?, val token: String?):Parcelable
