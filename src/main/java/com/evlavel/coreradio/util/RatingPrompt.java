package com.evlavel.coreradio.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import com.evlavel.coreradio.R;
import com.evlavel.coreradio.services.AnalyticsTracker;

/**
 * This class is used to display a rating Alert Dialog when the application is starting.<br>
 * This checker relies on shared preferences to count the application starts.<br>
 * An AlertDialog is displayed when the number of application starts reaches the configured
 * interval.<br>
 * The AlertDialog proposes to rate the application, to not display it again or just to close it.<br>
 * Once the application has been rated, the dialog no longer appears.
 */

public class RatingPrompt {

  private static final String TAG = RatingPrompt.class.getSimpleName();


  /**
   * Checks if the rating prompt is to be displayed and builds the corresponding AlertDialog.
   *
   * @param context the context for the building of the AlertDialog.
   * @return null if the AlertDialog shouldn't appear, the AlertDialog otherwise.
   */
  public static AlertDialog checkRatingPrompt(final Context context) {
    AlertDialog dialog = null;

    final SharedPreferences prefs =
        context.getSharedPreferences("APPLICATION_RATING", Context.MODE_PRIVATE);
    final SharedPreferences.Editor editor = prefs.edit();
    long appCount = prefs.getLong("TRACK_APPLICATION_OPEN", 0);
    appCount++;
    // update app start count
    editor.putLong("TRACK_APPLICATION_OPEN", appCount).apply();

    // if app not already rated
    if (!prefs.getBoolean("TRACK_RATE_APPLICATION", false)) {

      final int resetInterval =
          Integer.parseInt(context.getString(R.string.app_rating_interval_reset));
      // periodically reset the "don't show again" flag
      final boolean dontShow = prefs.getBoolean("TRACK_DONT_SHOW_AGAIN", false);
      if (dontShow && appCount % resetInterval == 0) {
        editor.putBoolean("TRACK_DONT_SHOW_AGAIN", false)
            .apply();
      }

      if (!prefs.getBoolean("TRACK_DONT_SHOW_AGAIN", false)
          && appCount % Integer.parseInt(context.getString(R.string.app_rating_interval)) == 0) {
        dialog = buildRatingDialog(context, editor);
      }

    }
    return dialog;
  }

  private static AlertDialog buildRatingDialog(final Context context,
                                               final SharedPreferences.Editor editor) {
    final AnalyticsTracker tracker = new AnalyticsTracker(context);
    tracker.trackEvent("Social", "Rating Popup Displayed");

    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
    final LayoutInflater inflater = LayoutInflater.from(context);
    @SuppressLint("InflateParams") final View view = inflater.inflate(R.layout.dialog_rating, null);
    builder.setView(view);

    // Build buttons to submit score
    builder.setPositiveButton(R.string.rate_popup_positive_button_message,
        new DialogInterface.OnClickListener() {
          public void onClick(final DialogInterface dialog, final int id) {
            tracker.trackEvent("Social", "Rating Popup Positive Option Selected");

            final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" +
                    context.getPackageName()));
            context.startActivity(intent);

            if (editor != null) {
              editor.putBoolean("TRACK_RATE_APPLICATION", true).apply();
            }

            dialog.dismiss();
          }
        });
    builder.setNegativeButton(R.string.rate_popup_negative_button_message,
        new DialogInterface.OnClickListener() {
          public void onClick(final DialogInterface dialog, final int id) {
            tracker.trackEvent("Social", "Rating Popup Negative Option Selected");

            if (editor != null) {
              editor.putBoolean("TRACK_DONT_SHOW_AGAIN", true)
                  .apply();
            }

            dialog.dismiss();
          }
        });
    builder.setNeutralButton(R.string.rate_popup_neutral_button_message,
        new DialogInterface.OnClickListener() {
          public void onClick(final DialogInterface dialog, final int id) {
            tracker.trackEvent("Social", "Rating Popup Neutral Option Selected");

            dialog.dismiss();
          }
        });

    final AlertDialog dialog = builder.show();
    // Allows interact with a rating bar (choosing a score)
    final RatingBar ratingBar = view.findViewById(R.id.dialog_rating_bar);
    ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

      @Override
      public void onRatingChanged(final RatingBar ratingBar, final float rating,
                                  final boolean fromUser) {

        tracker.trackEvent(
            "Social",
            "Rating Popup Score Selected",
            String.valueOf(rating)
        );

        if (rating >= 3) {

          if (editor != null) {
            editor.putBoolean("TRACK_RATE_APPLICATION", true).apply();
          }

          final Intent intent =
              new Intent(
                  Intent.ACTION_VIEW,
                  Uri.parse("market://details?id=" + context.getPackageName())
              );
          context.startActivity(intent);

        } else {
          if (editor != null) {
            editor.putBoolean("TRACK_DONT_SHOW_AGAIN", true)
                .apply();
          }

          final Uri uri =
              Uri.parse("mailto:" +
                  context.getString(R.string.email_support));
          final Intent intent =
              new Intent(Intent.ACTION_SENDTO,
                  uri);
          intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_subject) +
              " (" + context.getPackageName() + ")");
          context.startActivity(Intent.createChooser(intent, "Send mail..."));
        }

        dialog.dismiss();
      }
    });
    return dialog;
  }
}
