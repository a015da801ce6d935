/*
 * Implements ZoomLayout's OnDoubleTapListener interface and declares no members of its own.
 */
package cn.com.brivirio.rtclib.view.zoomlayout;

public class ZoomOnDoubleTapListener implements ZoomLayout.OnDoubleTapListener {

}
