package cn.com.brivirio.twhmeeting;

/**
 * The module's bindable property ids; 0 stands for every property at once.
 */
public class BR {
  public static final int _all = 0;
}
