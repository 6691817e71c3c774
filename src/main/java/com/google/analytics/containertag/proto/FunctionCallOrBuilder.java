package com.google.analytics.containertag.proto;

import java.util.List;

/**
 * Read access to FunctionCall fields; getPosition alone cannot tell an unset position from 0, so
 * check hasPosition.
 */
public interface FunctionCallOrBuilder
    extends com.google.b.b.aw {

  // optional bool field 1, default false
  boolean hasEnabled();
  boolean getEnabled();

  // repeated field 3
  List<Integer> getValueList();
  int getValueCount();
  int getValue(int index);

  // required field 2
  boolean hasPosition();
  int getPosition();

  // optional field 4
  boolean hasLimit();
  int getLimit();

  // optional bool field 6, default false
  boolean hasStrict();
  boolean getStrict();
}
