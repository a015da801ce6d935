/*
 * No-op observer that the factory returns when real monitoring cannot be set up; it never reaches
 * a listener.
 */
package cn.com.brivirio.toolkit.net.connection

internal class EmptyNetworkObserver : NetworkObserver
