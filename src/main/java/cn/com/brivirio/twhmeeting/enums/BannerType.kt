/*
 * Banner kinds, each carrying an integer code: time is -1, meeting is 1.
 */
package cn.com.brivirio.twhmeeting.enums

enum class BannerType(val type: Int) {

    BANNER_TYPE_TIME(-1),

    BANNER_TYPE_MEETING(1);
}
