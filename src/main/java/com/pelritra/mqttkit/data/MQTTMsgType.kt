/*
 * Maps MQTT message kinds to integer codes and Chinese descriptions, and find turns a received
 * code back into its constant.
 */
package com.pelritra.mqttkit.data

enum class MQTTMsgType (val type:Int, val desc:String) {

    NONE(-1,"无效类型"),

    //会议消息
    MESSAGE_SYSTEM(10000,"会议服务端消息"),
    MESSAGE_MEETING(10001,"会议客户端消息"),

    //控制器消息
    CONTROLLER(10010,"控制器消息"),

    SYS_MESSAGE_UP(10021,"系统消息上行"),
    SYS_MESSAGE_DOWN(10022,"系统消息下行"),

    //MQTT 客户端消息
    PREPARE_ERROR(90001,"系统链接准备错误"),
    PREPARE_SUCCESS(90002,"系统链接准备成功"),

    CONNECTED(90011,"系统链接成功"),
    LOST(90012,"系统链接丢失"),
    DISCONNECTED(90013,"系统链接断开"),
    RECONNECT(90014,"系统链接重连"),

    TOPIC_SUBSCRIBE(90101,"订阅成功"),
    TOPIC_UNSUBSCRIBE(90102,"订阅取消"),
    TOPIC_LOST(90103,"订阅丢失"),
    TOPIC_RECONNECT(90104,"订阅重连"),

    //绑定解绑服务
    BIND_UID(1, "绑定UID到设备"),
    UNBIND_UID(2, "从设备解绑UID");

    companion object{
        /**
         * Scans the constants in declaration order and returns the first one whose code matches; a
         * null or unknown code gives null, so codes must stay unique.
         */
        fun find(integer:Int?):MQTTMsgType?{
            MQTTMsgType.values().forEach {
                if (integer != null && it.type == integer){
                    return it
                }
            }
            return null
        }
    }
}
