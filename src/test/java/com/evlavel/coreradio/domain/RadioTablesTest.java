/*
 * Stores favourite and history rows through ORMLite in a fresh in-memory SQLite database, then
 * checks lookup by id and ordering by the timestamp and play-count columns. Rows are inserted in
 * the opposite order to each expected sort, so the assertions fail if the ordering is ignored.
 */
package com.evlavel.coreradio.domain;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RadioTablesTest {

  @Test
  public void favoritesAndHistoryAreStoredAndFound() throws Exception {
    final ConnectionSource source = new AndroidConnectionSource(SQLiteDatabase.create(null));
    TableUtils.createTable(source, FavoriteRadio.class);
    TableUtils.createTable(source, HistoryRadio.class);

    final Dao<FavoriteRadio, Long> favorites = DaoManager.createDao(source, FavoriteRadio.class);
    final FavoriteRadio late = new FavoriteRadio();
    late.setId(1);
    late.setCreatedAt(200);
    final FavoriteRadio early = new FavoriteRadio();
    early.setId(2);
    early.setCreatedAt(100);
    favorites.create(late);
    favorites.create(early);
    // Comparing whole lists relies on FavoriteRadio.equals matching a row read back with the
    // object created here; the key is given as 1L to match the DAO's Long id type.
    assertEquals(Collections.singletonList(late),
        favorites.queryBuilder().where().eq(FavoriteRadio.ID, 1L).query());
    assertEquals(Arrays.asList(early, late),
        favorites.queryBuilder().orderBy(FavoriteRadio.CREATED_AT, true).query());

    final Dao<HistoryRadio, Long> history = DaoManager.createDao(source, HistoryRadio.class);
    final HistoryRadio once = new HistoryRadio();
    once.setId(1);
    once.setNumPlayed(1);
    once.setCreateAt(300);
    final HistoryRadio often = new HistoryRadio();
    often.setId(2);
    often.setNumPlayed(7);
    often.setCreateAt(100);
    history.create(once);
    history.create(often);
    assertEquals(Collections.singletonList(often),
        history.queryBuilder().where().eq(HistoryRadio.ID, 2L).query());
    assertEquals(Arrays.asList(often, once),
        history.queryBuilder().orderBy(HistoryRadio.NUM_PLAYED, false).query());
    assertEquals(Arrays.asList(often, once),
        history.queryBuilder().orderBy(HistoryRadio.CREATED_AT, true).query());
    source.close();
  }
}
