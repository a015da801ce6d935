/*
 * Gson fills these fields from JSON keys, and the Parcelize plugin makes the object Parcelable so
 * it can travel in an Intent or Bundle.
 */
package cn.com.brivirio.twhmeeting.data.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class VerifyCodeInfo(
    private var phone: String,
    @SerializedName("smsId")
    val smsId: Long,
    @SerializedName("expire")
    private val expire: Long,
    @SerializedName("next")
    val next: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("typeName")
    private val typeName: String
) : Parcelable
