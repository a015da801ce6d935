/*
 * Empty holder for this package's bindable property ids; it declares none.
 */
package cn.com.brivirio.twhmeeting.business;

public class BR {
}
