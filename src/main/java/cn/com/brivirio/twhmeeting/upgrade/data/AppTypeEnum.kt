/*
 * Maps each app variant to its integer type code: mobile is 1 and HD is 3.
 */
package cn.com.brivirio.twhmeeting.upgrade.data

enum class AppTypeEnum(val type: Int) {

    APP_TYPE_MOBILE(1), APP_TYPE_HD(3)

}
