package cn.com.brivirio.toolkit.enums

/**
 * 倒计时类型，value 为默认秒数
 */
enum class CountDownType(val value: Int) {
    TYPE_VERIFY_CODE(60)
}
