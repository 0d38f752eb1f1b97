package com.tortanex.sdk.base;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String MODULENAME = "basesdk";
  public static final String GROUP = "com.tortanex.homing";
  public static final String MODULEVERSION = "1.0.0";
  public static final String BUILD_TYPE = "debug";
  public static final String LIBRARY_PACKAGE_NAME = "com.tortanex.sdk.base";
  
}
