package com.evlavel.coreradio.services;

import android.content.Context;
import android.util.Log;

/**
 * Tracks the application's events.<br>
 * No analytics service can be reached here: each event is written to the Android log.
 */
public class AnalyticsTracker {

  private static final String TAG = AnalyticsTracker.class.getSimpleName();

  public AnalyticsTracker(final Context context) {
    super();
  }

  public void trackEvent(final String category, final String action) {
    Log.i(TAG, "Event category: " + category + ", action: " + action);
  }

  public void trackEvent(final String category, final String action, final String label) {
    Log.i(TAG, "Event category: " + category + ", action: " + action + ", label: " + label);
  }
}
