/*
 * Read access to the optional resource field, with its presence check.
 */
package com.google.analytics.containertag.proto;

public interface OptionalResourceOrBuilder
    extends com.google.b.b.aw {

  // optional message field 2
  boolean hasResource();
  Resource getResource();
}
