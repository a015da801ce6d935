/*
 * Empty holder for this package's bindable property ids; it declares none.
 */
package cn.com.brivirio.twhmeeting.base;

public class BR {
}
