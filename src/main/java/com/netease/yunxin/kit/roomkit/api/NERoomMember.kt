package com.netease.yunxin.kit.roomkit.api

/**
 * 房间成员接口
 *
 * 本接口定义了房间成员的基本属性和状态信息，包括用户身份、角色、音视频开关状态等
 */
interface NERoomMember {
    /**
     * 用户唯一标识
     *
     * 返回房间成员的唯一标识符，用于在房间内区分不同成员
     *
     * @return 成员的唯一标识字符串
     */
    val uuid: String

    /**
     * 用户昵称
     *
     * 返回用户在房间内的显示名称
     *
     * @return 用户昵称字符串
     */
    val name: String

    /**
     * 用户头像
     *
     * 返回用户的头像URL地址，如果用户未设置头像则可能为null
     *
     * @return 头像URL字符串，可能为null
     */
    val avatar: String?

    /**
     * 用户角色
     *
     * 返回用户在房间内的角色信息，定义了用户的权限和职责范围
     *
     * @return 用户角色对象
     */
    val role: NERoomRole

    /**
     * 用户音频开启状态
     *
     * 指示用户是否正在开启麦克风音频输入
     * `true`表示音频已开启，可以发送音频数据
     * `false`表示音频已关闭，暂停音频输入
     *
     * @return 音频开启状态，true表示已开启，false表示已关闭
     */
    val isAudioOn: Boolean

    /**
     * 用户视频开启状态
     *
     * 指示用户是否正在开启摄像头视频输入
     * `true`表示视频已开启，可以发送视频数据
     * `false`表示视频已关闭，暂停视频输入
     *
     * @return 视频开启状态，true表示已开启，false表示已关闭
     */
    val isVideoOn: Boolean

    /**
     * 屏幕共享状态
     *
     * 指示用户是否正在进行屏幕共享
     * `true`表示正在共享屏幕
     * `false`表示未在共享屏幕
     *
     * @return 屏幕共享状态，true表示正在共享，false表示未共享
     */
    val isSharingScreen: Boolean

    /**
     * 白板共享状态
     *
     * 指示用户是否正在进行白板共享
     * `true`表示正在共享白板
     * `false`表示未在共享白板
     *
     * @return 白板共享状态，true表示正在共享，false表示未共享
     */
    val isSharingWhiteboard: Boolean

    /**
     * 用户是否已进入房间RTC频道
     *
     * 指示用户是否已加入房间的实时通信频道并开始音视频交互，影响用户的音视频状态
     * `true`表示用户已在RTC频道中，拥有音视频设备状态和交互能力，可以发送和接收音视频数据
     * `false`表示用户未在RTC频道中，即使进入房间也没有加入RTC频道，不能进行音视频通信交互
     *
     * @return RTC频道状态，true表示在频道中，false表示不在频道中
     */
    val isInRtcChannel: Boolean

    /**
     * 客户端类型
     *
     * 返回用户使用的客户端平台类型，用于标识用户的登录设备
     *
     * @return 客户端类型枚举值
     */
    val clientType: NEClientType

    /**
     * 扩展属性
     *
     * 存储用户相关的自定义属性键值对，可用于存储业务相关的扩展信息
     *
     * @return 属性键值对集合，key为属性名，value为属性值
     */
    val properties: Map<String, String>

    /**
     * 用户是否在聊天室中
     *
     * 指示用户是否已加入房间聊天室，影响用户的消息收发能力
     * `true`表示用户在聊天室中，可以发送和接收聊天消息
     * `false`表示用户不在聊天室中，不能发送和接收聊天消息
     *
     * @return 聊天室状态，true表示在聊天室中，false表示不在聊天室中
     */
    val isInChatroom: Boolean

}
