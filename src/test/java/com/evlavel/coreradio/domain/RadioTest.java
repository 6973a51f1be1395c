/*
 * Checks Radio's derived values and sort orders, and that Radio, FavoriteRadio and HistoryRadio
 * survive being written to an Android Parcel and read back. The helpers build streams out of rank
 * order with one invalid stream, and one generic round trip serves all three types.
 */
package com.evlavel.coreradio.domain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {

  private static RadioStream stream(final int rank, final String url, final boolean valid) {
    final RadioStream stream = new RadioStream();
    stream.setRank(rank);
    stream.setUrl(url);
    stream.setValid(valid);
    return stream;
  }

  /**
   * Streams are listed with ranks 3, 1, 2 and rank 2 is invalid, so getPlayableStreams must both
   * drop invalid streams and sort by rank.
   */
  private static Radio radio(final String name, final int numPlayed) {
    final Radio radio = new Radio();
    radio.setName(name);
    radio.setSearchTerms(name.toLowerCase());
    radio.setNumPlayed(numPlayed);
    radio.setStreams(new ArrayList<>(Arrays.asList(
        stream(3, "http://late", true), stream(1, "http://first", true),
        stream(2, "http://broken", false))));
    return radio;
  }

  private static <T extends Parcelable> T[] roundTrip(final T[] items,
                                                      final Parcelable.Creator<T> creator) {
    final Parcel parcel = Parcel.obtain();
    parcel.writeTypedArray(items, 0);
    // Rewinds the parcel before reading; without this, createTypedArray would start reading at the
    // end of the written data.
    parcel.setDataPosition(0);
    final T[] copy = parcel.createTypedArray(creator);
    // Returns the parcel to Android's pool once the new array has been read out of it.
    parcel.recycle();
    return copy;
  }

  @Test
  public void playableStreamsDrawableAndOrders() {
    final Radio radio = radio("B", 1);
    // Expected result: rank 1, then rank 3, with the invalid rank 2 left out.
    assertEquals(Arrays.asList("http://first", "http://late"), radio.getPlayableStreams());
    radio.setImageUrl("rtl.png");
    // The file extension is dropped and drawable/ is put in front, so rtl.png becomes
    // drawable/rtl.
    assertEquals("drawable/rtl", radio.getDrawable());
    radio.setImageUrl(null);
    assertNull(radio.getDrawable());

    final Radio a = radio("A", 5);
    final Radio c = radio("C", 3);
    final List<Radio> radios = new ArrayList<>(Arrays.asList(radio, a, c));
    radios.sort(new Radio.NameComparator());
    assertEquals(Arrays.asList(a, radio, c), radios);
    radios.sort(new Radio.NumPlayedComparator());
    // Play counts 5, 3, 1 show that the comparator puts the most played first.
    assertEquals(Arrays.asList(a, c, radio), radios);
  }

  @Test
  public void parcelRoundTripGivesEqualObjects() {
    final Radio radio = radio("RTL", 2);
    radio.setImageUrl("rtl.png");
    assertArrayEquals(new Radio[] {radio}, roundTrip(new Radio[] {radio}, Radio.CREATOR));

    final FavoriteRadio[] favorites = {new FavoriteRadio(), new FavoriteRadio()};
    final HistoryRadio[] history = {new HistoryRadio(), new HistoryRadio()};
    for (int i = 0; i < 2; i++) {
      favorites[i].setId(i + 1);
      favorites[i].setCreatedAt(1000 + i);
      history[i].setId(i + 1);
      history[i].setNumPlayed(i + 3);
      history[i].setCreateAt(2000 + i);
    }
    assertArrayEquals(favorites, roundTrip(favorites, FavoriteRadio.CREATOR));
    assertArrayEquals(history, roundTrip(history, HistoryRadio.CREATOR));
  }
}
