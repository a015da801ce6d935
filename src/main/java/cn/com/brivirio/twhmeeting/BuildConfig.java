package cn.com.brivirio.twhmeeting;

public final class BuildConfig {
}
