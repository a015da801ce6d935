/*
 * Declares a class whose companion object is empty and that has no members.
 */
package cn.com.brivirio.twhmeeting.base.config

class BaseConstants {
    companion object
}
