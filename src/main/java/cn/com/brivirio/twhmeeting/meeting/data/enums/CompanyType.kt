/*
 * Marks a company as current (code 0) or other (code 1).
 */
package cn.com.brivirio.twhmeeting.meeting.data.enums

/**
 * 公司类型
 * 当前公司 / 其他公司
 */
enum class CompanyType(val type: Int = 0) {
    COMPANY_TYPE_CURRENT(0),
    COMPANY_TYPE_OTHER(1),
}
