/*
 * Stand-in for the mobile ads SDK's ad request and its builder, under the names that the
 * library calls. No ad service is reached: the request only keeps its test devices.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class c_2 {

  private final List<String> testDevices;

  private c_2(final List<String> testDevices) {
    this.testDevices = Collections.unmodifiableList(new ArrayList<>(testDevices));
  }

  public List<String> getTestDevices() {
    return testDevices;
  }

  public static class a_2 {

    private final List<String> testDevices = new ArrayList<>();

    /** Adds a test device. */
    public a_2 b(final String testDevice) {
      testDevices.add(testDevice);
      return this;
    }

    /** Builds the request. */
    public c_2 a() {
      return new c_2(testDevices);
    }
  }
}
