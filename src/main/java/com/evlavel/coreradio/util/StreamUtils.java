package com.evlavel.coreradio.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Helpers class to treat streams.
 */

public class StreamUtils {

  private static final String TAG = StreamUtils.class.getSimpleName();

  /**
   * Converts the given InputStream to a String
   *
   * @param is the source InputStream
   * @return a String representing the InputStream, or null when it can't be read
   */
  public static String readStreamAsString(final InputStream is) {

    final StringBuilder stringBuilder = new StringBuilder();

    String inputStr;
    try (BufferedReader streamReader = new BufferedReader(new InputStreamReader(is))) {
      while ((inputStr = streamReader.readLine()) != null) {
        stringBuilder.append(inputStr);
      }
    } catch (IOException e) {
      Log.e(TAG, "Unable to get string from InputStream, message : " + e.getMessage());
      return null;
    }
    return stringBuilder.toString();
  }

}
