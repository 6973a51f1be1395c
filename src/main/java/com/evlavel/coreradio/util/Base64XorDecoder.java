package com.evlavel.coreradio.util;

import android.util.Base64;

/**
 * A small class to deobfuscate data.<br>
 * The deobfuscation uses Base64 decoding and a bitwise XOR operator.<br>
 */
public class Base64XorDecoder {

  public static String decode(final String value) {
    return xorDecrypt(base64Decode(value));
  }

  private static String base64Decode(final String data) {
    return new String(Base64.decode(data, Base64.DEFAULT));
  }

  private static String xorDecrypt(final String value) {
    if (value == null) {
      return null;
    }

    try {
      final char[] key = "".toCharArray();

      final char[] input_chars = value.toCharArray();
      final int input_chars_length = input_chars.length;
      final int key_length = key.length;

      final char[] output_chars = new char[input_chars_length];

      for (int count = 0; count < input_chars_length; count++) {
        output_chars[count] = (char) (input_chars[count] ^
            key[count % key_length]);
      }

      return new String(output_chars);

    } catch (final Exception e) {
      // decoding failed, null is returned
    }
    return null;

  }


}
