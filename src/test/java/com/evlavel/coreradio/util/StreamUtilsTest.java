/*
 * Checks that readStreamAsString joins lines without their line breaks, including the trailing
 * one.
 */
package com.evlavel.coreradio.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;

public class StreamUtilsTest {

  @Test
  public void linesAreJoinedWithoutBreaks() {
    assertEquals("first linesecond line", StreamUtils.readStreamAsString(
        new ByteArrayInputStream("first line\nsecond line\n".getBytes())));
  }
}
