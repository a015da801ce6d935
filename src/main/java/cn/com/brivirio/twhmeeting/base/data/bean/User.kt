/*
 * A parcelable user that Gson maps from the JSON keys id, userName, role, avatar, deptId and
 * deptName; only userId is non-null, while role, avatar and deptId stay private.
 */
package cn.com.brivirio.twhmeeting.base.data.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
    @SerializedName("id")
    var userId: String,
    @SerializedName("userName")
    var userName: String?,
    @SerializedName("role")
    private var role: String?,
    @SerializedName("avatar")
    private var avatar: String?,
    @SerializedName("deptId")
    private var deptId: String?,
    @SerializedName("deptName")
    var deptName: String?,
) : Parcelable
