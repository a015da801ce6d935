/*
 * Defines, for each kind of numeric input field, its title, its error hint, its maximum length and
 * the positions where the formatted text is split.
 */
package cn.com.brivirio.toolkit.enums

/**
 * @Description 手机号|验证码|会议号统一输入
 */
enum class NumberType(
    /**
     * 标题
     */
    val title: String,
    /**
     * 提示 (异常)
     */
    val hint: String,
    /**
     * 最大限制
     */
    val maxLength: Int,
    /**
     * 格式分隔位置
     */
    val interceptor: IntArray
) {
    PHONE("请输入手机号", "请输入有效的手机号", 13, intArrayOf(3, 8)),
    CODE("请输入验证码", "请输入6位验证码", 6, intArrayOf()),
    /**
     * The maximum of 12 is the 10 digits named in the hint plus the two separator positions;
     * entries with no separators allow exactly their digit count.
     */
    MEETING("请输入会议号", "请输入10位会议号", 12, intArrayOf(3, 7)),
    MEETING_PASSWORD("请输入会议密码", "请输入6位会议密码", 6, intArrayOf())
}
