/*
 * Wraps at most one Resource message as field 2 and converts it between wire bytes and this
 * object. The static PARSER runs the private constructor, which reads tags until the end marker,
 * merges repeated occurrences of field 2 and records presence in bit 0x1 of bitField0. That bit
 * controls hasResource, the write in a(output), the size cached by j(), equals and hashCode, while
 * i() relies on the nested Resource's own check. On parsed and default instances without field 2,
 * getResource returns the Resource default instance from initFields instead of null.
 */
package com.google.analytics.containertag.proto;

public final class OptionalResource extends com.google.b.b.v
    implements OptionalResourceOrBuilder {
  // Use OptionalResource.newBuilder() to construct.
  private OptionalResource(com.google.b.b.w builder) {
    super(builder);
    this.unknownFields = builder.am();
  }
  /**
   * Used only by the static initializer to create defaultInstance.
   */
  private OptionalResource(boolean noInit) { this.unknownFields = com.google.b.b.h.d; }

  private static final OptionalResource defaultInstance;
  public static OptionalResource getDefaultInstance() {
    return defaultInstance;
  }

  public OptionalResource getDefaultInstanceForType() {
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
  private OptionalResource(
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
        // Tag 18 is field 2 with wire type 2, a length-delimited nested message, and 0 ends the
        // input.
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
          case 18: {
            ResourceBuilder subBuilder = null;
            // If field 2 was already seen, the newly parsed Resource is passed to mergeFrom on a
            // builder of the earlier one, and the result of buildPartial is kept instead of the
            // new one alone.
            if (((bitField0 & 0x00000001) == 0x00000001)) {
              subBuilder = resource.toBuilder();
            }
            resource = input.a(Resource.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(resource);
              resource = subBuilder.buildPartial();
            }
            // The bit is set only after the read, so if the first occurrence fails to parse,
            // hasResource stays false.
            bitField0 |= 0x00000001;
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
   * OptionalResource through the parsing constructor.
   */
  public static com.google.b.b.ay<OptionalResource> PARSER =
      new com.google.b.b.c<OptionalResource>() {
    public OptionalResource a(
        com.google.b.b.l input,
        com.google.b.b.r extensionRegistry)
        throws com.google.b.b.al {
      return new OptionalResource(input, extensionRegistry);
    }
  };

  @Override
  public com.google.b.b.ay<OptionalResource> c() {
    return PARSER;
  }

  /**
   * Only bit 0x1 is used, and it marks resource as present.
   */
  int bitField0;
  // optional message field 2
  public static final int RESOURCE_FIELD_NUMBER = 2;
  Resource resource;
  @Override
  public boolean hasResource() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  @Override
  public Resource getResource() {
    return resource;
  }

  private void initFields() {
    resource = Resource.getDefaultInstance();
  }
  /**
   * Cache for i(): -1 means unchecked, 0 invalid, 1 valid.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean i() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // An absent resource passes; a present one must itself pass i(), and that result becomes this
    // message's result.
    if (hasResource()) {
      if (!getResource().i()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void a(com.google.b.b.o output)
                      throws java.io.IOException {
    // j() runs first so the cached size is ready before writing; the resource goes out under field
    // 2 only when its bit is set.
    j();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.c(2, resource);
    }
    output.c(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int j() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += com.google.b.b.o
        .g(2, resource);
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
    if (!(obj instanceof OptionalResource)) {
      return super.equals(obj);
    }
    OptionalResource other = (OptionalResource) obj;

    // Equal when presence matches and, if present, the Resources are equal; an absent field on
    // both sides counts as equal.
    boolean result = true;
    result = result && (hasResource() == other.hasResource());
    if (hasResource()) {
      result = result && getResource()
          .equals(other.getResource());
    }
    return result;
  }

  @Override
  public int hashCode() {
    // A computed hash of 0 is not cached in r_2 and is recomputed on each call.
    if (r_2 != 0) {
      return r_2;
    }
    // A present resource sets hash to 37*hash + 2, then 53*hash plus the Resource's own hash.
    int hash = 779;
    hash = hash + OptionalResource.class.hashCode();
    if (hasResource()) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getResource().hashCode();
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
      descriptor = a("com.google.analytics.containertag.proto.MutableServing$OptionalResource");
    }
    return descriptor;
  }

  /**
   * The overloads differ only in the input source and whether a registry is given; all of them
   * delegate to PARSER's d, h or f.
   */
  public static OptionalResource parseFrom(
      com.google.b.b.h data)
      throws com.google.b.b.al {
    return PARSER.d(data);
  }
  public static OptionalResource parseFrom(
      com.google.b.b.h data,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    return PARSER.d(data, extensionRegistry);
  }
  public static OptionalResource parseFrom(byte[] data)
      throws com.google.b.b.al {
    return PARSER.d(data);
  }
  public static OptionalResource parseFrom(
      byte[] data,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    return PARSER.d(data, extensionRegistry);
  }
  public static OptionalResource parseFrom(java.io.InputStream input)
      throws com.google.b.b.al {
    return PARSER.h(input);
  }
  public static OptionalResource parseFrom(
      java.io.InputStream input,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    return PARSER.h(input, extensionRegistry);
  }
  public static OptionalResource parseDelimitedFrom(java.io.InputStream input)
      throws com.google.b.b.al {
    return PARSER.f(input);
  }
  public static OptionalResource parseDelimitedFrom(
      java.io.InputStream input,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    return PARSER.f(input, extensionRegistry);
  }
  public static OptionalResource parseFrom(
      com.google.b.b.l input)
      throws com.google.b.b.al {
    return PARSER.d(input);
  }
  public static OptionalResource parseFrom(
      com.google.b.b.l input,
      com.google.b.b.r extensionRegistry)
      throws com.google.b.b.al {
    return PARSER.d(input, extensionRegistry);
  }

  public static OptionalResourceBuilder newBuilder() { return OptionalResourceBuilder.create(); }
  public OptionalResourceBuilder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from an empty builder and merges prototype into it; toBuilder uses this with the
   * current message.
   */
  public static OptionalResourceBuilder newBuilder(OptionalResource prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public OptionalResourceBuilder toBuilder() { return newBuilder(this); }

  static {
    // initFields sets resource to the Resource default instance, while bitField0 stays 0, so
    // hasResource is false.
    defaultInstance = new OptionalResource(true);
    defaultInstance.initFields();
  }
}
