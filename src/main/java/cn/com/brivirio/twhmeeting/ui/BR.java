/*
 * Empty class that declares no fields or methods of its own.
 */
package cn.com.brivirio.twhmeeting.ui;

public class BR {
}
