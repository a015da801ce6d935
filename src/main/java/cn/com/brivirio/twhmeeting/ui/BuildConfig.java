package cn.com.brivirio.twhmeeting.ui;

public final class BuildConfig {
}
