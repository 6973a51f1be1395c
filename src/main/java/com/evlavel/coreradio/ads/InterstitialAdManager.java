/*
 * Maps three selection keys to an interstitial ad unit and to a show interval, both read from
 * string resources, and keeps a per-key selection count in a private SharedPreferences file.
 * trackItemSelected raises a key's count, and shouldShowAd compares that same count with the key's
 * interval. Whether a check runs before or after the tracking call decides which selection shows
 * the ad.
 */
package com.evlavel.coreradio.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.evlavel.coreradio.R;

/**
 * Creates the ads for the different item selections and keeps, in shared preferences,
 * how many times each selection happened so that ads are only shown at the configured interval.
 */
public class InterstitialAdManager {

  private static final String TAG = InterstitialAdManager.class.getSimpleName();

  private SharedPreferences preferences;
  private final Context context;

  public InterstitialAdManager(final Context context) {
    this.context = context;
    // All counts live in this one file, keyed by the same strings that the switches below accept.
    preferences = context.getSharedPreferences("PREFERENCE_AD_TRACKING", Context.MODE_PRIVATE);
  }

  public InterstitialAd createInterstitial(final String key) {
    final InterstitialAd interstitialAd = new InterstitialAd(context);

    String adUnitId = "";
    switch (key) {
      case "RADIO_PLAYER_RECENT_ITEM_SELECTED":
        adUnitId = context.getString(R.string.admob_interstitial_recent);
        break;

      case "FAVORITE_ITEM_SELECTED":
        adUnitId = context.getString(R.string.admob_interstitial_favorite);
        break;

      case "TOP_RADIO_ITEM_SELECTED":
        adUnitId = context.getString(R.string.admob_interstitial_top_radio);
        break;

      // An unknown key is only logged, and the ad is still returned with adUnitId at its initial
      // value.
      default:
        Log.e(TAG, "Something strange is happening, an unknown ad is requested...");

    }

    interstitialAd.setAdUnitId(adUnitId);

    return interstitialAd;
  }


  public AdRequest buildAdRequest() {
    final AdRequest.Builder builder = new AdRequest.Builder();
    builder.addTestDevice("");
    builder.addTestDevice("");
    builder.addTestDevice("");
    builder.addTestDevice("");
    builder.addTestDevice("");
    builder.addTestDevice("");
    builder.addTestDevice("");

    return builder.build();
  }

  /**
   * Check if the interval for the specified key is reached.
   *
   * @param key the key corresponding to the ad to control.
   * @return true if the interval is reached, false otherwise.
   */
  public boolean shouldShowAd(final String key) {
    int interval;
    switch (key) {
      case "RADIO_PLAYER_RECENT_ITEM_SELECTED":
        // Each interval string must parse as an int, or parseInt throws NumberFormatException.
        interval = Integer.parseInt(context.getString(R.string.admob_interstitial_recent_interval));
        break;

      case "FAVORITE_ITEM_SELECTED":
        interval = Integer.parseInt(context.getString(R.string.admob_interstitial_favorite_interval));
        break;

      case "TOP_RADIO_ITEM_SELECTED":
        interval = Integer.parseInt(context.getString(R.string.admob_interstitial_top_radio_interval));
        break;

      default:
        Log.e(TAG, "Something strange is happening, an unknown ad is requested...");
        return false;
    }

    return isIntervalReached(key, interval);
  }


  public void trackItemSelected(final String key) {
    switch (key) {
      case "RADIO_PLAYER_RECENT_ITEM_SELECTED":
        this.incrementCount("RADIO_PLAYER_RECENT_ITEM_SELECTED");
        break;

      case "FAVORITE_ITEM_SELECTED":
        this.incrementCount("FAVORITE_ITEM_SELECTED");
        break;

      case "TOP_RADIO_ITEM_SELECTED":
        this.incrementCount("TOP_RADIO_ITEM_SELECTED");
        break;

      // Keys other than the three known ones leave every count unchanged.
      default:
        ;
    }
  }

  private boolean isIntervalReached(final String key, final int interval) {
    // The default here is 1 while incrementCount starts from 0. With no stored count and interval
    // 3 this gives 1 % 3 = 1, so false; after three tracked selections the count is 3 and the
    // result is true, then again at 6, 9. An interval of 0 makes the modulo throw
    // ArithmeticException.
    long nbItemSelected = preferences.getLong(key, 1);
    return (nbItemSelected % interval) == 0;
  }

  private void incrementCount(final String key) {
    long nbItemSelected = preferences.getLong(key, 0);
    nbItemSelected++;

    SharedPreferences.Editor editor = preferences.edit();
    // apply() updates the in-memory value at once and writes to disk in the background, so a check
    // made right after sees the new count.
    editor.putLong(key, nbItemSelected).apply();
  }


}
