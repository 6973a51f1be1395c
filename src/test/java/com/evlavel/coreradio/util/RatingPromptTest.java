/*
 * Drives the rating prompt by simulating application starts, then clicking or rating in the dialog
 * it returns. It checks which starts show the prompt and what each choice launches or records. The
 * prompt's state lives in the APPLICATION_RATING preferences, which the tests read and clear
 * directly. The helpers share the last dialog through a field, so click and rate act on the prompt
 * found by the most recent search.
 */
package com.evlavel.coreradio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RatingBar;

import com.evlavel.coreradio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  private final SharedPreferences prefs = activity.getSharedPreferences("APPLICATION_RATING", 0);
  private final String market = "market://details?id=" + activity.getPackageName();
  private AlertDialog dialog;

  /** Starts the application until the prompt shows; returns that start's number, or -1. */
  private int startsUntilPrompt() {
    // Capped at 100 starts, so a prompt that never shows returns -1 instead of looping forever.
    for (int start = 1; start <= 100; start++) {
      dialog = RatingPrompt.checkRatingPrompt(activity);
      if (dialog != null) {
        return start;
      }
    }
    return -1;
  }

  private void click(final int button) {
    dialog.getButton(button).performClick();
    // Idling the main looper runs any work the click posted before the test asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void rate(final float rating) {
    // Clearing the preferences restarts the start count and removes earlier flags, so the prompt
    // appears again; commit writes synchronously.
    prefs.edit().clear().commit();
    startsUntilPrompt();
    ((RatingBar) dialog.findViewById(R.id.dialog_rating_bar)).setRating(rating);
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void promptShowsAtIntervalUntilDontShowAgainOrRated() {
    final int interval = Integer.parseInt(activity.getString(R.string.app_rating_interval));
    final int reset = Integer.parseInt(activity.getString(R.string.app_rating_interval_reset));

    assertEquals(interval, startsUntilPrompt());
    assertTrue(dialog.isShowing());
    click(DialogInterface.BUTTON_NEGATIVE);
    // After the negative button the next prompt comes reset minus interval starts later; for
    // example, an interval of 5 and a reset of 20 give 15.
    assertEquals(reset - interval, startsUntilPrompt());
    click(DialogInterface.BUTTON_POSITIVE);
    assertEquals(-1, startsUntilPrompt());
  }

  @Test
  public void choicesOpenMarketOrMail() {
    startsUntilPrompt();
    click(DialogInterface.BUTTON_POSITIVE);
    assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());
    assertTrue(prefs.getBoolean("TRACK_RATE_APPLICATION", false));

    // Three stars still leads to the market while two stars leads to mail below, which places the
    // threshold between 2 and 3.
    rate(3);
    assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());
    assertTrue(prefs.getBoolean("TRACK_RATE_APPLICATION", false));

    rate(2);
    assertTrue(prefs.getBoolean("TRACK_DONT_SHOW_AGAIN", false));
    final Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser carries the mail intent in its EXTRA_INTENT extra.
    final Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("mailto:" + activity.getString(R.string.email_support), mail.getDataString());
    assertEquals(activity.getString(R.string.email_subject) + " (" + activity.getPackageName() + ")",
        mail.getStringExtra(Intent.EXTRA_SUBJECT));
  }
}
