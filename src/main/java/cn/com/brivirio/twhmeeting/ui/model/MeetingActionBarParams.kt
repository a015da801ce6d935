/*
 * Each constant wraps the literal string used as a map key, which is read through paramsKey.
 */
package cn.com.brivirio.twhmeeting.ui.model

/**
 * 操作项附加参数的键
 */
enum class MeetingActionBarParams(val paramsKey: String) {
    ACTION_BAR_PARAMS_KEY_MESSAGE_COUNT("message_count"),
    ACTION_BAR_PARAMS_KEY_TAG_VISIBLE("tag_visible"),
    ACTION_BAR_PARAMS_KEY_MEMBER_MARK("member_mark"),
    ACTION_BAR_PARAMS_KEY_VOLUME("volume")
}
