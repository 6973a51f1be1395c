/*
 * Runs the library's main features in turn under Robolectric and prints what each step gives,
 * without asserting anything. It covers the rating prompt over repeated starts, interstitial ads
 * over repeated top-radio selections, sorting radios by name and by play count, and storing a
 * favourite in an in-memory database. The steps are independent, except that the favourite stored
 * is whichever radio sorts first by play count.
 */
package com.evlavel.coreradio;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;

import com.evlavel.coreradio.ads.InterstitialAdManager;
import com.evlavel.coreradio.domain.FavoriteRadio;
import com.evlavel.coreradio.domain.Radio;
import com.evlavel.coreradio.domain.RadioStream;
import com.evlavel.coreradio.util.RatingPrompt;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** What an app does with the library, printed; run with mvn test -Dtest=CoreRadioExample. */
@RunWith(RobolectricTestRunner.class)
public class CoreRadioExample {

  /**
   * Each radio gets three streams added with ranks 3, 2, 1, and rank 2 is marked invalid, so the
   * playable list printed later shows both the filtering and the rank order; the search terms just
   * repeat the name.
   */
  private static Radio radio(final long id, final String name, final int numPlayed) {
    final Radio radio = new Radio();
    radio.setId(id);
    radio.setName(name);
    radio.setSearchTerms(name);
    radio.setNumPlayed(numPlayed);
    radio.setStreams(new ArrayList<RadioStream>());
    for (int rank = 3; rank > 0; rank--) {
      final RadioStream stream = new RadioStream();
      stream.setRank(rank);
      stream.setUrl("http://stream.example/" + name + "/" + rank);
      stream.setValid(rank != 2);
      radio.getStreams().add(stream);
    }
    return radio;
  }

  private static List<String> names(final List<Radio> radios) {
    return radios.stream().map(Radio::getName).collect(Collectors.toList());
  }

  @Test
  public void run() throws Exception {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final int interval = Integer.parseInt(activity.getString(R.string.app_rating_interval));
    // Runs exactly app_rating_interval starts; RatingPromptTest expects the first prompt on the
    // start whose number equals the interval, so only the last line should report shown.
    for (int start = 1; start <= interval; start++) {
      System.out.println("start " + start + ": rating dialog "
          + (RatingPrompt.checkRatingPrompt(activity) != null ? "shown" : "not shown"));
    }

    final InterstitialAdManager ads = new InterstitialAdManager(activity);
    for (int selection = 1; selection <= 10; selection++) {
      ads.trackItemSelected("TOP_RADIO_ITEM_SELECTED");
      // Each selection is counted before the check, so with an interval of 5 the ad lines appear
      // for selections 5 and 10.
      if (ads.shouldShowAd("TOP_RADIO_ITEM_SELECTED")) {
        ads.buildAdRequest();
        System.out.println("top radio selection " + selection + ": ad "
            + ads.createInterstitial("TOP_RADIO_ITEM_SELECTED").getAdUnitId());
      }
    }

    final List<Radio> radios =
        new ArrayList<>(Arrays.asList(radio(1, "Nova", 9), radio(2, "Jazz", 4), radio(3, "Rock", 1)));
    radios.sort(new Radio.NameComparator());
    System.out.println("by name: " + names(radios));
    // RadioTest expects this comparator to put the most played first, giving Nova (9), Jazz (4),
    // Rock (1), so index 0 below is Nova.
    radios.sort(new Radio.NumPlayedComparator());
    System.out.println("by times played: " + names(radios));
    System.out.println("playable streams of " + radios.get(0).getName() + ": "
        + radios.get(0).getPlayableStreams());

    // SQLiteDatabase.create(null) opens a memory-only database, so the table and its row are gone
    // once the source is closed.
    final ConnectionSource source = new AndroidConnectionSource(SQLiteDatabase.create(null));
    TableUtils.createTable(source, FavoriteRadio.class);
    final Dao<FavoriteRadio, Long> favorites = DaoManager.createDao(source, FavoriteRadio.class);
    final FavoriteRadio favorite = new FavoriteRadio();
    favorite.setId(radios.get(0).getId());
    favorite.setCreatedAt(System.currentTimeMillis());
    favorites.create(favorite);
    System.out.println("favorite read back: " + favorites.queryForId(favorite.getId()));
    source.close();
  }
}
