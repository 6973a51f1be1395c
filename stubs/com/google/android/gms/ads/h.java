/*
 * Stand-in for the mobile ads SDK's interstitial ad, under the name that the library calls.
 * No ad service is reached: it only keeps the ad unit id that it is given.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class h {

  private String adUnitId;

  public h(final Context context) {
    super();
  }

  /** Sets the ad unit id. */
  public void a(final String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }
}
