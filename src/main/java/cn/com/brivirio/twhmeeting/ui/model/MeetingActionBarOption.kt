/*
 * id and type are fixed; params stays the same map but its entries can change; isSelected starts
 * false.
 */
package cn.com.brivirio.twhmeeting.ui.model

/**
 * 会议操作栏的一项：类型决定名称和图标，isSelected 为开关状态，params 存放角标、音量等附加值
 */
class MeetingActionBarOption(
    val id: Long,
    val optionType: MeetingActionBarOptionType,
    val params: HashMap<String, Any> = hashMapOf()
) {
    var isSelected = false
}
