package cn.com.brivirio.twhmeeting.base;

public final class BuildConfig {
}
