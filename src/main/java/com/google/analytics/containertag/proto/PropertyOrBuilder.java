/*
 * Read access to Property's two required ints, each with a presence check.
 */
package com.google.analytics.containertag.proto;

public interface PropertyOrBuilder
    extends com.google.b.b.aw {

  // required field 1
  boolean hasKey();
  int getKey();

  // required field 2
  boolean hasValue();
  int getValue();
}
