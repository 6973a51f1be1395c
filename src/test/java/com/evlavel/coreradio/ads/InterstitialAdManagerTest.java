/*
 * Checks the interstitial ad manager against the app's string resources. Each known selection key
 * maps to its own ad unit id, and selections are counted per key in shared preferences. An ad is
 * due whenever a key's count reaches a multiple of that key's interval.
 */
package com.evlavel.coreradio.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.evlavel.coreradio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {

  /**
   * JUnit builds a new test instance for each test method, so each test gets its own manager.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  private final InterstitialAdManager manager = new InterstitialAdManager(context);

  @Test
  public void eachSelectionGetsItsAdUnitId() {
    assertEquals(context.getString(R.string.admob_interstitial_recent),
        manager.createInterstitial("RADIO_PLAYER_RECENT_ITEM_SELECTED").getAdUnitId());
    assertEquals(context.getString(R.string.admob_interstitial_favorite),
        manager.createInterstitial("FAVORITE_ITEM_SELECTED").getAdUnitId());
    assertEquals(context.getString(R.string.admob_interstitial_top_radio),
        manager.createInterstitial("TOP_RADIO_ITEM_SELECTED").getAdUnitId());
    // A key with no configured ad unit gets an empty id rather than an error.
    assertEquals("", manager.createInterstitial("UNKNOWN_ITEM_SELECTED").getAdUnitId());
    assertNotNull(manager.buildAdRequest());
  }

  @Test
  public void adIsShownAtEachIntervalOfItsKey() {
    final int interval =
        Integer.parseInt(context.getString(R.string.admob_interstitial_top_radio_interval));
    // With an interval of 4, counts 1 to 8 expect an ad only at 4 and 8, and the stored count of 8
    // checked below shows the count is not reset after an ad.
    for (int count = 1; count <= 2 * interval; count++) {
      manager.trackItemSelected("TOP_RADIO_ITEM_SELECTED");
      assertEquals(count % interval == 0, manager.shouldShowAd("TOP_RADIO_ITEM_SELECTED"));
    }
    manager.trackItemSelected("FAVORITE_ITEM_SELECTED");
    manager.trackItemSelected("UNKNOWN_ITEM_SELECTED");

    final SharedPreferences preferences =
        context.getSharedPreferences("PREFERENCE_AD_TRACKING", 0);
    assertEquals(2 * interval, preferences.getLong("TOP_RADIO_ITEM_SELECTED", 0));
    assertEquals(1, preferences.getLong("FAVORITE_ITEM_SELECTED", 0));
    // Unknown keys are not counted at all, so they never make an ad due.
    assertFalse(preferences.contains("UNKNOWN_ITEM_SELECTED"));
    assertFalse(manager.shouldShowAd("UNKNOWN_ITEM_SELECTED"));
  }
}
