package dev.fenlavia.rings;

import dev.fenlavia.rings.droid.activities._tools.ads.AdsMode;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "example.ringsizer";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prod";

  public static final int VERSION_CODE = 73;

  public static final String VERSION_NAME = "4.3";

  public static final String RINGS_FILE_PROVIDER_AUTHORITY = "example.ringsizer.RingsFileProvider";

  public static final AdsMode ADS_MODE = AdsMode.Prod;

  public static final Boolean CONSOLE_LOG_ENABLED = true;

  public static final Boolean CRASHLYTICS_LOG_ENABLED = BuildConfig.CONSOLE_LOG_ENABLED;
}
