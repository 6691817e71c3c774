/*
 * Holds a protocol buffer message with an enabled flag, a required position, a repeated list of
 * ints, an optional limit and a strict flag, and converts it between wire bytes and this object.
 * Every parseFrom overload goes through the static PARSER, whose private constructor reads tags
 * until the end marker and records each singular field it sees as a bit in bitField0. Those bits
 * drive the hasX methods, the writes in a(output), the size cached by j(), equals and hashCode. A
 * field therefore counts as present only when its bit is set, not when its value differs from the
 * default.
 */
package com.google.analytics.containertag.proto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FunctionCall extends com.google.b.b.v
    implements FunctionCallOrBuilder {
  // Use FunctionCall.newBuilder() to construct.
  private FunctionCall(com.google.b.b.w builder) {
    super(builder);
    this.unknownFields = builder.am();
  }
  /**
   * Used only by the static initializer to create defaultInstance; initFields then fills in every
   * field except unknownFields.
   */
  private FunctionCall(boolean noInit) { this.unknownFields = com.google.b.b.h.d; }

  /**
   * Returned by getDefaultInstance and getDefaultInstanceForType; bitField0 stays 0 on it, so
   * every hasX returns false and the value list is empty.
   */
  private static final FunctionCall defaultInstance;
  public static FunctionCall getDefaultInstance() {
    return defaultInstance;
  }

  public FunctionCall getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public com.google.b.b.av p() {
    return toBuilder();
  }

  @Override
  public com.google.b.b.av q() {
    return newBuilderForType();
  }

  @Override
  public com.google.b.b.au r() {
    return getDefaultInstanceForType();
  }

  /**
   * Holds the fields the parser did not recognize; a(output) passes them on to output, and j()
   * adds their size.
   */
  final com.google.b.b.h unknownFields;
  private FunctionCall(
      com.google.b.b.l input,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    initFields();
    // Tracks whether values has been given a fresh list during this parse; it is kept apart from
    // bitField0 because the repeated field has no presence bit.
    int mutable_bitField0_ = 0;
    com.google.b.b.k unknownFields =
        com.google.b.b.h.l();
    com.google.b.b.o unknownFieldsOutput =
        com.google.b.b.o.a(
            unknownFields);
    try {
      boolean done = false;
      while (!done) {
        // Tags follow the protocol buffer layout field number times 8 plus wire type: 8, 16, 32
        // and 48 are fields 1, 2, 4 and 6 as varints, 24 is one element of field 3, 26 is field 3
        // packed, and 0 ends the input.
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any other tag goes to the inherited a(...) along with unknownFieldsOutput; a false
            // result stops the loop just as tag 0 does.
            if (!a(input, unknownFieldsOutput,
                                     extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // Bits follow declaration order, not field number: 0x1 position, 0x2 limit, 0x4
            // strict, 0x8 enabled. A repeated tag overwrites the earlier value.
            bitField0 |= 0x00000008;
            enabled = input.k();
            break;
          }
          case 16: {
            bitField0 |= 0x00000001;
            position = input.h();
            break;
          }
          case 24: {
            // A new ArrayList replaces the shared empty list from initFields once per parse,
            // before the first element. Later elements, packed or not, append to the same list, so
            // tag 24 with 5 and then tag 26 with 7 and 9 gives [5, 7, 9].
            if ((mutable_bitField0_ & 0x00000001) != 0x00000001) {
              values = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000001;
            }
            values.add(input.h());
            break;
          }
          case 26: {
            // The result of input.f is handed back to input.g only after the element loop below
            // ends, so the two calls bracket the reads of this run.
            int length = input.f(input.w());
            // A list is made here only if none exists yet and the loop below will run at least
            // once; an empty packed run leaves values unchanged.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001) && input.B() > 0) {
              values = new ArrayList<Integer>();
              mutable_bitField0_ |= 0x00000001;
            }
            while (input.B() > 0) {
              values.add(input.h());
            }
            input.g(length);
            break;
          }
          case 32: {
            bitField0 |= 0x00000002;
            limit = input.h();
            break;
          }
          case 48: {
            bitField0 |= 0x00000004;
            strict = input.k();
            break;
          }
        }
      }
    } catch (com.google.b.b.al e) {
      throw e.a(this);
    } catch (java.io.IOException e) {
      throw new com.google.b.b.al(
          e.getMessage()).a(this);
    } finally {
      // Only a list created during this parse is wrapped read-only; otherwise values keeps the
      // list set by initFields. Because this runs in finally, it also applies when parsing fails
      // part-way.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        values = Collections.unmodifiableList(values);
      }
      // The final unknownFields is assigned in an inner finally, so it is set even if
      // unknownFieldsOutput.a() throws; that exception is swallowed.
      try {
        unknownFieldsOutput.a();
      } catch (java.io.IOException e) {
      } finally {
        this.unknownFields = unknownFields.a();
      }
      ah();
    }
  }
  /**
   * Every parseFrom and parseDelimitedFrom overload routes here, and each call builds a new
   * FunctionCall through the parsing constructor.
   */
  public static com.google.b.b.ay<FunctionCall> PARSER =
      new com.google.b.b.c<FunctionCall>() {
    public FunctionCall a(
        com.google.b.b.l input,
        com.google.b.b.r extensionRegistry)
        throws com.google.b.b.al {
      return new FunctionCall(input, extensionRegistry);
    }
  };

  @Override
  public com.google.b.b.ay<FunctionCall> c() {
    return PARSER;
  }

  /**
   * Presence bits for the four singular fields; see the mapping at the enabled case of the parser.
   */
  int bitField0;
  // repeated field 3
  public static final int VALUES_FIELD_NUMBER = 3;
  /**
   * Empty by default; after a parse that saw field 3 it is an unmodifiable list, so callers of
   * getValueList cannot add to it.
   */
  List<Integer> values;
  @Override
  public List<Integer> getValueList() {
    return values;
  }
  @Override
  public int getValueCount() {
    return values.size();
  }
  @Override
  public int getValue(int index) {
    return values.get(index);
  }

  // required field 2
  public static final int POSITION_FIELD_NUMBER = 2;
  int position;
  @Override
  public boolean hasPosition() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  @Override
  public int getPosition() {
    return position;
  }

  // optional field 4
  public static final int LIMIT_FIELD_NUMBER = 4;
  int limit;
  @Override
  public boolean hasLimit() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  @Override
  public int getLimit() {
    return limit;
  }

  // optional bool field 6, default false
  public static final int STRICT_FIELD_NUMBER = 6;
  boolean strict;
  @Override
  public boolean hasStrict() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }
  @Override
  public boolean getStrict() {
    return strict;
  }

  // optional bool field 1, default false
  public static final int ENABLED_FIELD_NUMBER = 1;
  boolean enabled;
  @Override
  public boolean hasEnabled() {
    return ((bitField0 & 0x00000008) == 0x00000008);
  }
  @Override
  public boolean getEnabled() {
    return enabled;
  }

  private void initFields() {
    values = Collections.emptyList();
    position = 0;
    limit = 0;
    strict = false;
    enabled = false;
  }
  /**
   * Cache for i(): -1 means not yet checked, 0 means a required field is missing, 1 means
   * complete.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean i() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // position is the only required field, so a message holding just limit 4 fails here while one
    // holding only position 0 passes.
    if (!hasPosition()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void a(com.google.b.b.o output)
                      throws java.io.IOException {
    // j() runs first so the cached size is filled in before any field is written.
    j();
    // Present fields are written in field-number order 1, 2, 3, 4, 6, which differs from the bit
    // order. values is written one tag per element even if it was read packed.
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      output.a(1, enabled);
    }
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.a(2, position);
    }
    for (int i = 0; i < values.size(); i++) {
      output.a(3, values.get(i));
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.a(4, limit);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.a(6, strict);
    }
    output.c(unknownFields);
  }

  /**
   * Cache for j(); -1 means not yet computed, and once stored the value is returned without
   * recounting.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int j() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      size += com.google.b.b.o
        .b(1, enabled);
    }
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += com.google.b.b.o
        .g(2, position);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < values.size(); i++) {
        dataSize += com.google.b.b.o
          .h(values.get(i));
      }
      size += dataSize;
      // Each element of field 3 carries its own tag, and tag 24 fits in one byte, so three values
      // add 3 bytes on top of their dataSize.
      size += 1 * getValueList().size();
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += com.google.b.b.o
        .g(4, limit);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += com.google.b.b.o
        .b(6, strict);
    }
    size += unknownFields.a();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object k() {
    return super.k();
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof FunctionCall)) {
      return super.equals(obj);
    }
    FunctionCall other = (FunctionCall) obj;

    // Messages are equal when their value lists match and, for each singular field, presence
    // matches and present values are equal. A field absent on both sides counts as equal whatever
    // its stored value.
    boolean result = true;
    result = result && getValueList()
        .equals(other.getValueList());
    result = result && (hasPosition() == other.hasPosition());
    if (hasPosition()) {
      result = result && (getPosition()
          == other.getPosition());
    }
    result = result && (hasLimit() == other.hasLimit());
    if (hasLimit()) {
      result = result && (getLimit()
          == other.getLimit());
    }
    result = result && (hasStrict() == other.hasStrict());
    if (hasStrict()) {
      result = result && (getStrict()
          == other.getStrict());
    }
    result = result && (hasEnabled() == other.hasEnabled());
    if (hasEnabled()) {
      result = result && (getEnabled()
          == other.getEnabled());
    }
    return result;
  }

  @Override
  public int hashCode() {
    // The hash is cached in the inherited r_2; a computed hash of exactly 0 is never cached and is
    // recomputed on each call.
    if (r_2 != 0) {
      return r_2;
    }
    // Each present field sets hash to 37*hash plus its field number, then 53*hash plus its value.
    // For position 5 that is 53*(37*h + 2) + 5.
    int hash = 779;
    hash = hash + FunctionCall.class.hashCode();
    // The list has no presence bit, so it is mixed in only when non-empty.
    if (getValueCount() > 0) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getValueList().hashCode();
    }
    if (hasPosition()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getPosition();
    }
    if (hasLimit()) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getLimit();
    }
    if (hasStrict()) {
      hash = (37 * hash) + 6;
      hash = (53 * hash) + com.google.b.b.ai.a(
          getStrict());
    }
    if (hasEnabled()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + com.google.b.b.ai.a(
          getEnabled());
    }
    hash = (29 * hash) + unknownFields.hashCode();
    r_2 = hash;
    return hash;
  }

  private static volatile com.google.b.b.ax descriptor;
  @Override
  protected com.google.b.b.ax l() {
    // Looked up by the full nested name on first use and kept in the static field for later calls
    // on any instance.
    if (descriptor == null) {
      descriptor = a("com.google.analytics.containertag.proto.MutableServing$FunctionCall");
    }
    return descriptor;
  }

  /**
   * The overloads differ only in the input source and whether an extension registry is given. Byte
   * strings, arrays and com.google.b.b.l inputs go to PARSER.d, InputStreams to PARSER.h, and
   * delimited reads to PARSER.f.
   */
  public static FunctionCall parseFrom(
      com.google.b.b.h data)
      throws com.google.b.b.al {
    return PARSER.d(data);
  }
  public static FunctionCall parseFrom(
      com.google.b.b.h data,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    return PARSER.d(data, extensionRegistry);
  }
  public static FunctionCall parseFrom(byte[] data)
      throws com.google.b.b.al {
    return PARSER.d(data);
  }
  public static FunctionCall parseFrom(
      byte[] data,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    return PARSER.d(data, extensionRegistry);
  }
  public static FunctionCall parseFrom(java.io.InputStream input)
      throws com.google.b.b.al {
    return PARSER.h(input);
  }
  public static FunctionCall parseFrom(
      java.io.InputStream input,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    return PARSER.h(input, extensionRegistry);
  }
  public static FunctionCall parseDelimitedFrom(java.io.InputStream input)
      throws com.google.b.b.al {
    return PARSER.f(input);
  }
  public static FunctionCall parseDelimitedFrom(
      java.io.InputStream input,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    return PARSER.f(input, extensionRegistry);
  }
  public static FunctionCall parseFrom(
      com.google.b.b.l input)
      throws com.google.b.b.al {
    return PARSER.d(input);
  }
  public static FunctionCall parseFrom(
      com.google.b.b.l input,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    return PARSER.d(input, extensionRegistry);
  }

  public static FunctionCallBuilder newBuilder() { return FunctionCallBuilder.create(); }
  public FunctionCallBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from an empty builder and merges prototype into it; toBuilder uses this with the
   * current message.
   */
  public static FunctionCallBuilder newBuilder(FunctionCall prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public FunctionCallBuilder toBuilder() { return newBuilder(this); }

  static {
    // Built without field setup; initFields then gives it an empty list and zero or false scalars,
    // while bitField0 stays 0.
    defaultInstance = new FunctionCall(true);
    defaultInstance.initFields();
  }
}
