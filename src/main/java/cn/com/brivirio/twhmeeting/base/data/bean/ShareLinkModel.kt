/*
 * Describes a shared link with a share type code defaulting to ShareType.SHARE_WECHAT_TYPE.type
 * and a nullable title, URL, description and thumbnail.
 */
package cn.com.brivirio.twhmeeting.base.data.bean

import cn.com.brivirio.twhmeeting.base.data.enums.ShareType

data class ShareLinkModel(
    val shareType : Int? = ShareType.SHARE_WECHAT_TYPE.type,
    val title : String? = null,
    val webpageUrl : String? =null,
    val description : String? = null,
    val thumbUrl : String? = null,
)
