/*
 * Holds two required ints, key as field 1 and value as field 2, and converts the pair between wire
 * bytes and this object. The static PARSER runs the private constructor, which reads tags 8 and 16
 * into key and value and marks each in bitField0 as 0x1 and 0x2. Those bits decide hasKey and
 * hasValue, what a(output) writes, the size cached by j(), equals and hashCode. i() reports the
 * message as complete only when both bits are set.
 */
package com.google.analytics.containertag.proto;

public final class Property extends com.google.b.b.v
    implements PropertyOrBuilder {
  // Use Property.newBuilder() to construct.
  private Property(com.google.b.b.w builder) {
    super(builder);
    this.unknownFields = builder.am();
  }
  /**
   * Used only by the static initializer to create defaultInstance.
   */
  private Property(boolean noInit) { this.unknownFields = com.google.b.b.h.d; }

  private static final Property defaultInstance;
  public static Property getDefaultInstance() {
    return defaultInstance;
  }

  public Property getDefaultInstanceForType() {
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

  final com.google.b.b.h unknownFields;
  private Property(
      com.google.b.b.l input,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    initFields();
    com.google.b.b.k unknownFields =
        com.google.b.b.h.l();
    com.google.b.b.o unknownFieldsOutput =
        com.google.b.b.o.a(
            unknownFields);
    try {
      boolean done = false;
      while (!done) {
        // Tag 8 is field 1 and tag 16 is field 2, both varints; 0 ends the input, and any other
        // tag goes to the inherited a(...).
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!a(input, unknownFieldsOutput,
                                     extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // A repeated tag overwrites the earlier value, so the last occurrence of each field
            // wins.
            bitField0 |= 0x00000001;
            key = input.h();
            break;
          }
          case 16: {
            bitField0 |= 0x00000002;
            value = input.h();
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
      try {
        unknownFieldsOutput.a();
      } catch (java.io.IOException e) {
      } finally {
        // The final unknownFields is assigned in an inner finally, so it is set even when the
        // flush throws or parsing failed.
        this.unknownFields = unknownFields.a();
      }
      ah();
    }
  }
  /**
   * Every parseFrom and parseDelimitedFrom overload routes here, and each call builds a new
   * Property through the parsing constructor.
   */
  public static com.google.b.b.ay<Property> PARSER =
      new com.google.b.b.c<Property>() {
    public Property a(
        com.google.b.b.l input,
        com.google.b.b.r extensionRegistry)
        throws com.google.b.b.al {
      return new Property(input, extensionRegistry);
    }
  };

  @Override
  public com.google.b.b.ay<Property> c() {
    return PARSER;
  }

  /**
   * Bit 0x1 marks key and bit 0x2 marks value.
   */
  int bitField0;
  // required field 1
  public static final int KEY_FIELD_NUMBER = 1;
  int key;
  @Override
  public boolean hasKey() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  @Override
  public int getKey() {
    return key;
  }

  // required field 2
  public static final int VALUE_FIELD_NUMBER = 2;
  int value;
  @Override
  public boolean hasValue() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  @Override
  public int getValue() {
    return value;
  }

  private void initFields() {
    key = 0;
    value = 0;
  }
  /**
   * Cache for i(): -1 means unchecked, 0 means a required field is missing, 1 means complete.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean i() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Both fields are required, so a message with key 3 but no value fails here even though
    // getValue would return 0.
    if (!hasKey()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasValue()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void a(com.google.b.b.o output)
                      throws java.io.IOException {
    // j() runs first so the cached size is ready; key and value are written in field order, each
    // only when its bit is set.
    j();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.a(1, key);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.a(2, value);
    }
    output.c(unknownFields);
  }

  /**
   * Cache for j(); -1 means not yet computed.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int j() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += com.google.b.b.o
        .g(1, key);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += com.google.b.b.o
        .g(2, value);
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
    if (!(obj instanceof Property)) {
      return super.equals(obj);
    }
    Property other = (Property) obj;

    // Each field must match in presence and, when present, in value; a field absent on both sides
    // counts as equal.
    boolean result = true;
    result = result && (hasKey() == other.hasKey());
    if (hasKey()) {
      result = result && (getKey()
          == other.getKey());
    }
    result = result && (hasValue() == other.hasValue());
    if (hasValue()) {
      result = result && (getValue()
          == other.getValue());
    }
    return result;
  }

  @Override
  public int hashCode() {
    // A computed hash of 0 is not cached in r_2 and is recomputed on each call.
    if (r_2 != 0) {
      return r_2;
    }
    // Each present field sets hash to 37*hash plus its field number, then 53*hash plus its value.
    // For key 7 that is 53*(37*h + 1) + 7.
    int hash = 779;
    hash = hash + Property.class.hashCode();
    if (hasKey()) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getKey();
    }
    if (hasValue()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getValue();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    r_2 = hash;
    return hash;
  }

  private static volatile com.google.b.b.ax descriptor;
  @Override
  protected com.google.b.b.ax l() {
    // Looked up by the full nested name on first use and kept in the static field for later calls.
    if (descriptor == null) {
      descriptor = a("com.google.analytics.containertag.proto.MutableServing$Property");
    }
    return descriptor;
  }

  /**
   * The overloads differ only in the input source and whether a registry is given; all of them
   * delegate to PARSER's d, h or f.
   */
  public static Property parseFrom(
      com.google.b.b.h data)
      throws com.google.b.b.al {
    return PARSER.d(data);
  }
  public static Property parseFrom(
      com.google.b.b.h data,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    return PARSER.d(data, extensionRegistry);
  }
  public static Property parseFrom(byte[] data)
      throws com.google.b.b.al {
    return PARSER.d(data);
  }
  public static Property parseFrom(
      byte[] data,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    return PARSER.d(data, extensionRegistry);
  }
  public static Property parseFrom(java.io.InputStream input)
      throws com.google.b.b.al {
    return PARSER.h(input);
  }
  public static Property parseFrom(
      java.io.InputStream input,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    return PARSER.h(input, extensionRegistry);
  }
  public static Property parseDelimitedFrom(java.io.InputStream input)
      throws com.google.b.b.al {
    return PARSER.f(input);
  }
  public static Property parseDelimitedFrom(
      java.io.InputStream input,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    return PARSER.f(input, extensionRegistry);
  }
  public static Property parseFrom(
      com.google.b.b.l input)
      throws com.google.b.b.al {
    return PARSER.d(input);
  }
  public static Property parseFrom(
      com.google.b.b.l input,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    return PARSER.d(input, extensionRegistry);
  }

  public static PropertyBuilder newBuilder() { return PropertyBuilder.create(); }
  public PropertyBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from an empty builder and merges prototype into it; toBuilder uses this with the
   * current message.
   */
  public static PropertyBuilder newBuilder(Property prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public PropertyBuilder toBuilder() { return newBuilder(this); }

  static {
    // initFields zeroes key and value, while bitField0 stays 0, so hasKey and hasValue are false.
    defaultInstance = new Property(true);
    defaultInstance.initFields();
  }
}
