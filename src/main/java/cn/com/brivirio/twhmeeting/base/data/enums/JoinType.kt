/*
 * Defines whether a meeting being joined already exists (0) or is new (1). Gson reads these values
 * from the JSON strings "0" and "1", and @Parcelize lets them be passed in bundles.
 */
package cn.com.brivirio.twhmeeting.base.data.enums

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
enum class JoinType(val joinType: Int) : Parcelable {

    /**
     * 会议状态：已存在会议
     */
    @SerializedName("0")
    TYPE_EXIST(0),

    /**
     * 会议状态：新会议
     */
    @SerializedName("1")
    TYPE_NEW(1)

}
