package cn.com.brivirio.twhmeeting.business;

public final class BuildConfig {
}
