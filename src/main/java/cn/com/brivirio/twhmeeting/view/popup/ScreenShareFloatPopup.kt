/*
 * Declares an empty class, ScreenShareFloatPopup, with no members or behaviour.
 */
package cn.com.brivirio.twhmeeting.view.popup

class ScreenShareFloatPopup
