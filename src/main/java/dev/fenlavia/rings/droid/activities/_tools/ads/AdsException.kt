/*
 * Exception whose message appends the optional AdError's message, or null when there is none.
 */
package dev.fenlavia.rings.droid.activities._tools.ads

import com.google.android.gms.ads.AdError

class AdsException(message: String, val adsError: AdError?) : Exception("$message: ${adsError?.message}")
