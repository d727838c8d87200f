package ru.talneren.superdom;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "ru.talneren.comfortdom";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "comfortdom";
  public static final int VERSION_CODE = 10820003;
  public static final String VERSION_NAME = "2.82.3";
  public static final boolean HAS_DARK_THEME = true;
}
