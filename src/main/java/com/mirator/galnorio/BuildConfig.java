package com.mirator.galnorio;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.mirator.galnorio";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 4;

  public static final String VERSION_NAME = "1.0.1";
}
