/*
 * Carries one app upgrade record as a Parcelable so it can travel in an Intent or Bundle; every
 * field is nullable.
 */
package cn.com.brivirio.twhmeeting.upgrade.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class UpgradeInfo(
    val apkCode: Int?,
    val apkName: String?,
    val apkPackage: String?,
    val apkVersion: String?,
    val changeLog: String?,
    val enable: Int?,
    val id: Int?,
    val url: String?,
    val fileSize: Long?,
    val forceUpdate: Int?
): Parcelable
