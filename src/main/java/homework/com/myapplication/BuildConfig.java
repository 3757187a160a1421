package homework.com.myapplication;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.fingertip.homework";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zc_vivo";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "2.0";
}
