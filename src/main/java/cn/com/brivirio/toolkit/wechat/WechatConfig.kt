/*
 * Holds the WeChat app id and key constants, plus one mutable world id.
 */
package cn.com.brivirio.toolkit.wechat

object WechatConfig {
    //微信相关配置
    //微信AppId
    const val WX_APP_ID = "YOUR_WX_APP_ID"
    const val WX_API_KEY = "YOUR_WX_API_KEY"
    //微信世界ID
    var WX_WORLD_ID = "watchTeam"

}
