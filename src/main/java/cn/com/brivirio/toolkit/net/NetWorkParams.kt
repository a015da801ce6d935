/*
 * Parcelable pair of platform and base URL that Api reads to sign requests and to prefix each
 * path.
 */
package cn.com.brivirio.toolkit.net

import android.os.Parcelable

import cn.com.brivirio.toolkit.enums.AppPlatformType

import kotlinx.parcelize.Parcelize

@Parcelize
data class NetWorkParams(
    val platform: AppPlatformType,
    val baseUrl: String
): Parcelable
