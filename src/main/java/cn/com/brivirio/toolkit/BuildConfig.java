package cn.com.brivirio.toolkit;

public final class BuildConfig {
  public static final Integer APP_VERSION_CODE = 2024012318;

}
