/*
 * Ads mode read from BuildConfig.ADS_MODE: Prod, Test or Disabled.
 */
package dev.fenlavia.rings.droid.activities._tools.ads

enum class AdsMode {
    Prod,
    Test,
    Disabled
}
