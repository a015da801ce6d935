/*
 * A final public class that declares no members of its own.
 */
package cn.com.brivirio.toolkit.glide;

public final class GlideApp {
}
