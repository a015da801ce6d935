/*
 * Parcelable description of an app upgrade. Every field may be null, and only forceUpdate can be
 * changed after construction.
 */
package cn.com.brivirio.twhmeeting.data.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Upgrade(
    val apkCode: Int?,
    val apkName: String?,
    val apkPackage: String?,
    val apkVersion: String?,
    val changeLog: String?,
    val enable: Int?,
    val id: Int?,
    val url: String?,
    val fileSize: Long?,
    var forceUpdate: Int?
) : Parcelable
