/*
 * Parcelable license entry with id, type, title and page URL; toString prints type last.
 */
package cn.com.brivirio.twhmeeting.data.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LicenseInfo(
    val id: Int,
    val type: Int,
    val title: String,
    val url: String
) : Parcelable {
    override fun toString(): String {
        return "LicenseInfo(id=$id, title=$title, url=$url, type=$type)"
    }
}
