/*
 * Declares an empty public class with no fields or methods.
 */
package cn.com.brivirio.toolkit;

public class BR {
}
