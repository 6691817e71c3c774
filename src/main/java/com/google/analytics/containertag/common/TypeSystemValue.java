/*
 * Stores a tree-shaped record made of a ValueType, optional name, description and reference
 * strings, a length, required and nullable flags, four lists of nested instances of this same
 * class, and a list of ValueReference constants. Single-valued fields record presence in
 * bitField0_, one bit each, while a list field counts as present only when it is non-null and
 * non-empty. Instances are filled by chained setters or by the tag-driven reader a(l, r), combined
 * with mergeValue, checked recursively by i(), sized by j() and written by b(o). The public
 * setters, adders, clear methods, mergeValue, reset and the reader all call aN() before changing
 * anything. A shared DEFAULT_INSTANCE, prepared in the static block, backs getDefaultInstance,
 * defaultInstance and PARSER.
 */
package com.google.analytics.containertag.common;

import com.google.b.b.ae;
import com.google.b.b.af;
import com.google.b.b.ag;
import com.google.b.b.ai;
import com.google.b.b.au;
import com.google.b.b.ax;
import com.google.b.b.ay;
import com.google.b.b.k;
import com.google.b.b.l;
import com.google.b.b.o;
import com.google.b.b.r;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Instances can contain further instances in parameters_, fields_, variants_ and elements_, so
 * validation in i(), merging, equality, hashing, sizing and writing all recurse through those four
 * lists.
 */
public final class TypeSystemValue extends af implements ax {

  /**
   * These numbers are the ones b(o) writes and hashCode mixes in; the reader's tags are each field
   * number times eight plus a wire-type code, for example 1*8+0 = 8 for type and 2*8+2 = 18 for
   * name.
   */
  public static final int TYPE_FIELD_NUMBER = 1;

  public static final int STRING_FIELD_NUMBER = 2;

  public static final int PARAMETERS_FIELD_NUMBER = 3;

  public static final int FIELDS_FIELD_NUMBER = 4;

  public static final int VARIANTS_FIELD_NUMBER = 5;

  public static final int DESCRIPTION_FIELD_NUMBER = 6;

  public static final int REFERENCE_FIELD_NUMBER = 7;

  public static final int LENGTH_FIELD_NUMBER = 8;

  /**
   * Declared out of numeric order: required is 12, elements 11, references 10 and nullable 9.
   * Presence bits do not follow field numbers either, since required uses 0x20 and nullable 0x40.
   */
  public static final int REQUIRED_FIELD_NUMBER = 12;

  public static final int ELEMENTS_FIELD_NUMBER = 11;

  public static final int REFERENCES_FIELD_NUMBER = 10;

  public static final int NULLABLE_FIELD_NUMBER = 9;

  /**
   * Filled by w() on its first call and reused afterwards; being volatile, a value written by one
   * thread is visible to others.
   */
  private static volatile au
      DESCRIPTOR = null;

  private static final long serialVersionUID = 0L;
  /**
   * Used only to build DEFAULT_INSTANCE; it skips the initFields call made by the no-argument
   * constructor, and the static block makes that call itself.
   */
  private TypeSystemValue(boolean noInit) {}

  /**
   * Created before the static block runs, which relies on it being non-null.
   */
  private static final TypeSystemValue DEFAULT_INSTANCE = new TypeSystemValue(true);

  public static TypeSystemValue getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Instance form of getDefaultInstance; r() and y() return this same shared object.
   */
  public final TypeSystemValue defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private TypeSystemValue() {
    initFields();
  }

  /**
   * Gives a fresh empty instance, not a copy; B() and copy() both start from it.
   */
  public TypeSystemValue newInstance() {
    return new TypeSystemValue();
  }

  /**
   * Static counterpart of newInstance; every add...Builder method uses it to make each new child.
   */
  public static com.google.analytics.containertag.common.TypeSystemValue create() {
    return new com.google.analytics.containertag.common.TypeSystemValue();
  }

  /**
   * Sets type_ to STRING, the same value as its field initializer, clearType and reset, without
   * touching the type bit, so hasType stays false.
   */
  private void initFields() {
    type_ = com.google.analytics.containertag.common.ValueType.STRING;
  }

  /**
   * Public and not final; assigned once in the static block from DEFAULT_INSTANCE and returned by
   * c().
   */
  public static ay<TypeSystemValue> PARSER;

  static {
    // Order matters here: the default instance gets initFields and then aM() before the parser is
    // built from it.
    DEFAULT_INSTANCE.initFields();
    DEFAULT_INSTANCE.aM();
    PARSER = com.google.b.b.d.a(DEFAULT_INSTANCE);
  }

  /**
   * Hands back the PARSER built from DEFAULT_INSTANCE in the static block.
   */
  @Override
  public ay<TypeSystemValue> c()  {
    return PARSER;
  }
  /**
   * Returns a new empty instance rather than a copy of this one.
   */
  @Override
  public ax B() {
    return newInstance();
  }

  /**
   * Presence bits for the single-valued fields: 0x01 type, 0x02 name, 0x04 description, 0x08
   * reference, 0x10 length, 0x20 required, 0x40 nullable. The list fields have no bit.
   */
  private int bitField0_;

  /**
   * Holds STRING even when unset, so getType never returns null; only hasType tells a set value
   * from an unset one.
   */
  private com.google.analytics.containertag.common.ValueType type_ = com.google.analytics.containertag.common.ValueType.STRING;
  public boolean hasType() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public com.google.analytics.containertag.common.ValueType getType() {
    return type_;
  }

  /**
   * aN() runs before the null check, so it still happens when the call throws
   * NullPointerException.
   */
  public com.google.analytics.containertag.common.TypeSystemValue setType(com.google.analytics.containertag.common.ValueType value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
    type_ = value;

    return this;
  }

  /**
   * Clears bit 0x01 and restores STRING; afterwards getType still answers STRING, but hasType is
   * false and i() fails.
   */
  public com.google.analytics.containertag.common.TypeSystemValue clearType() {
    aN();
    bitField0_ = (bitField0_ & ~0x00000001);
    type_ = com.google.analytics.containertag.common.ValueType.STRING;
    return this;
  }

  /**
   * Holds either a String or a byte[]; each getter below converts to its own form and writes the
   * result back, so the stored form depends on which getter ran last.
   */
  private Object name_ = ai.a;
  public boolean hasName() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  /**
   * A byte[] is decoded with ai.b on every read unless ai.a(bs) returns true, in which case the
   * decoded String replaces the bytes and later reads take the String branch.
   */
  public String getName() {
    Object ref = name_;
    if (!(ref instanceof String)) {
      byte[] bs = (byte[]) ref;
      String s = ai.b(bs);
      if (ai.a(bs)) {  
        name_ = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Encodes a String with ai.e and keeps the bytes, so the next getName must decode again; b(o)
   * and j() call this whenever bit 0x02 is set, leaving name_ as a byte[] after sizing or writing.
   */
  public byte[] getNameBytes() {
    Object ref = name_;
    if (ref instanceof String) {
      byte[] b =
          ai.e((String) ref);
      name_ = b;
      return b;
    } else {
      return (byte[]) ref;
    }
  }
  public com.google.analytics.containertag.common.TypeSystemValue setName(String value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    name_ = value;

    return this;
  }
  /**
   * Stores the caller's array itself, not a copy, so later writes into that array show through
   * getName and getNameBytes.
   */
  public com.google.analytics.containertag.common.TypeSystemValue setName(byte[] value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
    name_ = value;

    return this;
  }

  /**
   * Clears bit 0x02 and puts back ai.a, the same starting value the field declaration uses.
   */
  public com.google.analytics.containertag.common.TypeSystemValue clearName() {
    aN();
    bitField0_ = (bitField0_ & ~0x00000002);
    name_ = ai.a;
    return this;
  }

  /**
   * Stays null until something is added; null and empty are both reported as an empty list with
   * count 0, and b(o) and j() skip a null list.
   */
  private List<com.google.analytics.containertag.common.TypeSystemValue> parameters_ = null;
  private void ensureParametersList() {
    if (parameters_ == null) {
      parameters_ = new ArrayList<>();
    }
  }
  /**
   * Returns a read-only view that wraps the live list, so it reflects later additions, or an empty
   * list when no list exists yet.
   */
  public List<com.google.analytics.containertag.common.TypeSystemValue> getParametersList() {
    return parameters_ == null ? Collections.emptyList() : Collections.unmodifiableList(parameters_);
  }
  /**
   * Creates the list if needed and returns it directly; callers can change it freely, without the
   * null check that addParameters applies.
   */
  public List<com.google.analytics.containertag.common.TypeSystemValue> getMutableParametersList() {
    aN();
    ensureParametersList();
    return parameters_;
  }
  public int getParametersCount() {
    return parameters_ == null ? 0 : parameters_.size();
  }
  /**
   * Reads the backing list directly: index must be below getParametersCount(), and with nothing
   * added there is no list to read from.
   */
  public com.google.analytics.containertag.common.TypeSystemValue getParameters(int index) {
    return parameters_.get(index);
  }
  /**
   * Same lookup as getParameters under a singular name, with the same index rule.
   */
  public com.google.analytics.containertag.common.TypeSystemValue getParameter(int index) {
    return parameters_.get(index);
  }

  /**
   * Appends a new empty child and returns that child, not this, so the caller fills it in place;
   * the reader uses it for each tag 26.
   */
  public com.google.analytics.containertag.common.TypeSystemValue addParametersBuilder() {
    aN();
    ensureParametersList();
    com.google.analytics.containertag.common.TypeSystemValue obj = com.google.analytics.containertag.common.TypeSystemValue.create();
    parameters_.add(obj);
    return obj;
  }

  /**
   * Rejects null, then appends; returns this for chaining, unlike addParametersBuilder, which
   * returns the child.
   */
  public com.google.analytics.containertag.common.TypeSystemValue addParameters(com.google.analytics.containertag.common.TypeSystemValue value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureParametersList();
    parameters_.add(value);
    return this;
  }
  /**
   * Creates the list if needed, then hands both the iterable and the backing list to
   * com.google.b.b.d.a.
   */
  public com.google.analytics.containertag.common.TypeSystemValue addAllParameters(Iterable<? extends com.google.analytics.containertag.common.TypeSystemValue> value) {
    aN();
    ensureParametersList();
    com.google.b.b.d.a(
        value, parameters_);
    return this;
  }
  /**
   * Replaces an entry that must already exist; ensureParametersList only creates an empty list, so
   * on a fresh instance every index is out of range.
   */
  public com.google.analytics.containertag.common.TypeSystemValue setParameters(
      int index, com.google.analytics.containertag.common.TypeSystemValue value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureParametersList();
    parameters_.set(index, value);

    return this;
  }

  /**
   * Sets the field back to null rather than emptying the list, so a list obtained earlier from
   * getMutableParametersList is detached and later edits to it no longer reach this instance.
   */
  public com.google.analytics.containertag.common.TypeSystemValue clearParameters() {
    aN();
    parameters_ = null;
    return this;
  }

  /**
   * Same null-until-used pattern as parameters_, for field number 4, which the reader fills from
   * tag 34.
   */
  private List<com.google.analytics.containertag.common.TypeSystemValue> fields_ = null;
  private void ensureFieldsList() {
    if (fields_ == null) {
      fields_ = new ArrayList<>();
    }
  }
  public List<com.google.analytics.containertag.common.TypeSystemValue> getFieldsList() {
    return fields_ == null ? Collections.emptyList() : Collections.unmodifiableList(fields_);
  }
  /**
   * Returns the live list; edits through it skip the null check in addFields.
   */
  public List<com.google.analytics.containertag.common.TypeSystemValue> getMutableFieldsList() {
    aN();
    ensureFieldsList();
    return fields_;
  }
  public int getFieldsCount() {
    return fields_ == null ? 0 : fields_.size();
  }
  /**
   * index must be below getFieldsCount(); the backing list is read directly.
   */
  public com.google.analytics.containertag.common.TypeSystemValue getFields(int index) {
    return fields_.get(index);
  }
  public com.google.analytics.containertag.common.TypeSystemValue getField(int index) {
    return fields_.get(index);
  }

  /**
   * Each tag 34 in the reader adds its child through here.
   */
  public com.google.analytics.containertag.common.TypeSystemValue addFieldsBuilder() {
    aN();
    ensureFieldsList();
    com.google.analytics.containertag.common.TypeSystemValue obj = com.google.analytics.containertag.common.TypeSystemValue.create();
    fields_.add(obj);
    return obj;
  }

  public com.google.analytics.containertag.common.TypeSystemValue addFields(com.google.analytics.containertag.common.TypeSystemValue value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureFieldsList();
    fields_.add(value);
    return this;
  }
  public com.google.analytics.containertag.common.TypeSystemValue addAllFields(Iterable<? extends com.google.analytics.containertag.common.TypeSystemValue> value) {
    aN();
    ensureFieldsList();
    com.google.b.b.d.a(
        value, fields_);
    return this;
  }
  public com.google.analytics.containertag.common.TypeSystemValue setFields(
      int index, com.google.analytics.containertag.common.TypeSystemValue value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureFieldsList();
    fields_.set(index, value);

    return this;
  }

  /**
   * Nulls the field, detaching any list handed out earlier by getMutableFieldsList.
   */
  public com.google.analytics.containertag.common.TypeSystemValue clearFields() {
    aN();
    fields_ = null;
    return this;
  }

  /**
   * Same pattern again for field number 5, filled from tag 42.
   */
  private List<com.google.analytics.containertag.common.TypeSystemValue> variants_ = null;
  private void ensureVariantsList() {
    if (variants_ == null) {
      variants_ = new ArrayList<>();
    }
  }
  public List<com.google.analytics.containertag.common.TypeSystemValue> getVariantsList() {
    return variants_ == null ? Collections.emptyList() : Collections.unmodifiableList(variants_);
  }
  /**
   * Returns the live list, not a copy or a read-only view.
   */
  public List<com.google.analytics.containertag.common.TypeSystemValue> getMutableVariantsList() {
    aN();
    ensureVariantsList();
    return variants_;
  }
  public int getVariantsCount() {
    return variants_ == null ? 0 : variants_.size();
  }
  /**
   * index must be below getVariantsCount().
   */
  public com.google.analytics.containertag.common.TypeSystemValue getVariants(int index) {
    return variants_.get(index);
  }
  public com.google.analytics.containertag.common.TypeSystemValue getVariant(int index) {
    return variants_.get(index);
  }

  /**
   * Each tag 42 in the reader adds its child through here.
   */
  public com.google.analytics.containertag.common.TypeSystemValue addVariantsBuilder() {
    aN();
    ensureVariantsList();
    com.google.analytics.containertag.common.TypeSystemValue obj = com.google.analytics.containertag.common.TypeSystemValue.create();
    variants_.add(obj);
    return obj;
  }

  public com.google.analytics.containertag.common.TypeSystemValue addVariants(com.google.analytics.containertag.common.TypeSystemValue value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureVariantsList();
    variants_.add(value);
    return this;
  }
  public com.google.analytics.containertag.common.TypeSystemValue addAllVariants(Iterable<? extends com.google.analytics.containertag.common.TypeSystemValue> value) {
    aN();
    ensureVariantsList();
    com.google.b.b.d.a(
        value, variants_);
    return this;
  }
  public com.google.analytics.containertag.common.TypeSystemValue setVariants(
      int index, com.google.analytics.containertag.common.TypeSystemValue value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureVariantsList();
    variants_.set(index, value);

    return this;
  }

  /**
   * Nulls the field, so getVariantsCount drops to 0 and earlier mutable lists are detached.
   */
  public com.google.analytics.containertag.common.TypeSystemValue clearVariants() {
    aN();
    variants_ = null;
    return this;
  }

  /**
   * Same String-or-bytes storage as name_, with presence bit 0x04 and field number 6.
   */
  private Object description_ = ai.a;
  public boolean hasDescription() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  /**
   * As with getName, the decoded String is written back only when ai.a(bs) returns true.
   */
  public String getDescription() {
    Object ref = description_;
    if (!(ref instanceof String)) {
      byte[] bs = (byte[]) ref;
      String s = ai.b(bs);
      if (ai.a(bs)) {  
        description_ = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Leaves description_ as a byte[] after b(o) or j() has run with bit 0x04 set.
   */
  public byte[] getDescriptionBytes() {
    Object ref = description_;
    if (ref instanceof String) {
      byte[] b =
          ai.e((String) ref);
      description_ = b;
      return b;
    } else {
      return (byte[]) ref;
    }
  }
  public com.google.analytics.containertag.common.TypeSystemValue setDescription(String value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    description_ = value;

    return this;
  }
  /**
   * Keeps the caller's array rather than a copy.
   */
  public com.google.analytics.containertag.common.TypeSystemValue setDescription(byte[] value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
    description_ = value;

    return this;
  }

  public com.google.analytics.containertag.common.TypeSystemValue clearDescription() {
    aN();
    bitField0_ = (bitField0_ & ~0x00000004);
    description_ = ai.a;
    return this;
  }

  /**
   * Same String-or-bytes storage again, with presence bit 0x08 and field number 7.
   */
  private Object reference_ = ai.a;
  public boolean hasReference() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public String getReference() {
    Object ref = reference_;
    if (!(ref instanceof String)) {
      byte[] bs = (byte[]) ref;
      String s = ai.b(bs);
      if (ai.a(bs)) {  
        reference_ = s;
      }
      return s;
    } else {
      return (String) ref;
    }
  }
  /**
   * Converts and stores the bytes, just as getNameBytes does.
   */
  public byte[] getReferenceBytes() {
    Object ref = reference_;
    if (ref instanceof String) {
      byte[] b =
          ai.e((String) ref);
      reference_ = b;
      return b;
    } else {
      return (byte[]) ref;
    }
  }
  public com.google.analytics.containertag.common.TypeSystemValue setReference(String value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    reference_ = value;

    return this;
  }
  /**
   * Keeps the caller's array rather than a copy.
   */
  public com.google.analytics.containertag.common.TypeSystemValue setReference(byte[] value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
    reference_ = value;

    return this;
  }

  public com.google.analytics.containertag.common.TypeSystemValue clearReference() {
    aN();
    bitField0_ = (bitField0_ & ~0x00000008);
    reference_ = ai.a;
    return this;
  }

  /**
   * Defaults to 0L; bit 0x10 separates an explicit zero from unset, so setLength(0) makes
   * hasLength true while getLength still returns 0.
   */
  private long length_;
  public boolean hasLength() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public long getLength() {
    return length_;
  }

  public com.google.analytics.containertag.common.TypeSystemValue setLength(long value) {
    aN();
    bitField0_ |= 0x00000010;
    length_ = value;

    return this;
  }

  public com.google.analytics.containertag.common.TypeSystemValue clearLength() {
    aN();
    bitField0_ = (bitField0_ & ~0x00000010);
    length_ = 0L;
    return this;
  }

  /**
   * Bit 0x20 marks it as set; the reader fills it from tag 96, field 12.
   */
  private boolean required_;
  public boolean hasRequired() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }

  public boolean getRequired() {
    return required_;
  }

  /**
   * setRequired(false) still sets bit 0x20, so the false value is written by b(o) and counted by
   * equals and hashCode.
   */
  public com.google.analytics.containertag.common.TypeSystemValue setRequired(boolean value) {
    aN();
    bitField0_ |= 0x00000020;
    required_ = value;

    return this;
  }

  public com.google.analytics.containertag.common.TypeSystemValue clearRequired() {
    aN();
    bitField0_ = (bitField0_ & ~0x00000020);
    required_ = false;
    return this;
  }

  /**
   * Nested instances for field number 11, filled from tag 90; same null-until-used pattern as the
   * other lists.
   */
  private List<com.google.analytics.containertag.common.TypeSystemValue> elements_ = null;
  private void ensureElementsList() {
    if (elements_ == null) {
      elements_ = new ArrayList<>();
    }
  }
  public List<com.google.analytics.containertag.common.TypeSystemValue> getElementsList() {
    return elements_ == null ? Collections.emptyList() : Collections.unmodifiableList(elements_);
  }
  public List<com.google.analytics.containertag.common.TypeSystemValue> getMutableElementsList() {
    aN();
    ensureElementsList();
    return elements_;
  }
  public int getElementsCount() {
    return elements_ == null ? 0 : elements_.size();
  }
  /**
   * index must be below getElementsCount().
   */
  public com.google.analytics.containertag.common.TypeSystemValue getElements(int index) {
    return elements_.get(index);
  }
  public com.google.analytics.containertag.common.TypeSystemValue getElement(int index) {
    return elements_.get(index);
  }

  /**
   * Each tag 90 in the reader adds its child through here.
   */
  public com.google.analytics.containertag.common.TypeSystemValue addElementsBuilder() {
    aN();
    ensureElementsList();
    com.google.analytics.containertag.common.TypeSystemValue obj = com.google.analytics.containertag.common.TypeSystemValue.create();
    elements_.add(obj);
    return obj;
  }

  public com.google.analytics.containertag.common.TypeSystemValue addElements(com.google.analytics.containertag.common.TypeSystemValue value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureElementsList();
    elements_.add(value);
    return this;
  }
  public com.google.analytics.containertag.common.TypeSystemValue addAllElements(Iterable<? extends com.google.analytics.containertag.common.TypeSystemValue> value) {
    aN();
    ensureElementsList();
    com.google.b.b.d.a(
        value, elements_);
    return this;
  }
  public com.google.analytics.containertag.common.TypeSystemValue setElements(
      int index, com.google.analytics.containertag.common.TypeSystemValue value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureElementsList();
    elements_.set(index, value);

    return this;
  }

  /**
   * Nulls the field, detaching any list handed out by getMutableElementsList.
   */
  public com.google.analytics.containertag.common.TypeSystemValue clearElements() {
    aN();
    elements_ = null;
    return this;
  }

  /**
   * Holds ValueReference constants rather than nested instances, so i() does not walk it; the
   * reader accepts them one per tag 80 or several inside one tag 82.
   */
  private List<com.google.analytics.containertag.common.ValueReference> references_ = null;
  private void ensureReferencesList() {
    if (references_ == null) {
      references_ = new ArrayList<>();
    }
  }
  public List<com.google.analytics.containertag.common.ValueReference> getReferencesList() {
    return references_ == null ? Collections.emptyList() : Collections.unmodifiableList(references_);
  }
  /**
   * Returns the live list for direct edits.
   */
  public List<com.google.analytics.containertag.common.ValueReference> getMutableReferencesList() {
    aN();
    ensureReferencesList();
    return references_;
  }
  public int getReferencesCount() {
    return references_ == null ? 0 : references_.size();
  }
  /**
   * index must be below getReferencesCount().
   */
  public com.google.analytics.containertag.common.ValueReference getReferences(int index) {
    return references_.get(index);
  }
  /**
   * Replaces an existing entry; the index must already be in range.
   */
  public com.google.analytics.containertag.common.TypeSystemValue setReferences(
      int index, com.google.analytics.containertag.common.ValueReference value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureReferencesList();
    references_.set(index, value);

    return this;
  }
  public com.google.analytics.containertag.common.TypeSystemValue addReferences(com.google.analytics.containertag.common.ValueReference value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureReferencesList();
    references_.add(value);
    return this;
  }
  /**
   * Creates the list if needed, then hands the iterable and list to com.google.b.b.d.a.
   */
  public com.google.analytics.containertag.common.TypeSystemValue addAllReferences(Iterable<? extends com.google.analytics.containertag.common.ValueReference> value) {
    aN();
    ensureReferencesList();
    com.google.b.b.d.a(
        value, references_);
    return this;
  }

  public com.google.analytics.containertag.common.TypeSystemValue clearReferences() {
    aN();
    references_ = null;
    return this;
  }

  /**
   * Bit 0x40 marks it as set; the reader fills it from tag 72, field 9.
   */
  private boolean nullable_;
  public boolean hasNullable() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }

  public boolean getNullable() {
    return nullable_;
  }

  /**
   * setNullable(false) still sets bit 0x40, so an explicit false differs from unset in equals.
   */
  public com.google.analytics.containertag.common.TypeSystemValue setNullable(boolean value) {
    aN();
    bitField0_ |= 0x00000040;
    nullable_ = value;

    return this;
  }

  public com.google.analytics.containertag.common.TypeSystemValue clearNullable() {
    aN();
    bitField0_ = (bitField0_ & ~0x00000040);
    nullable_ = false;
    return this;
  }

  /**
   * Returns true only when type is set, every child in parameters_, fields_, variants_ and
   * elements_ passes i() in turn, and aq() holds; the first failure ends the walk. Name,
   * description and the other optional fields are not checked. Example: a node whose second
   * parameter came from addParametersBuilder and never got setType fails, because that child's
   * hasType is false.
   */
  @Override
  public final boolean i() {
    if (!hasType()) {

      return false;
    }
    for (int i = 0; i < getParametersCount(); i++) {
      if (!getParameters(i).i()) {

        return false;
      }
    }
    for (int i = 0; i < getFieldsCount(); i++) {
      if (!getFields(i).i()) {

        return false;
      }
    }
    for (int i = 0; i < getVariantsCount(); i++) {
      if (!getVariants(i).i()) {

        return false;
      }
    }
    for (int i = 0; i < getElementsCount(); i++) {
      if (!getElements(i).i()) {

        return false;
      }
    }
    if (!aq()) {
      return false;
    }
    return true;
  }

  /**
   * Builds a fresh instance and merges this one into it, so the copy follows mergeValue's rules:
   * set scalars and their bits carry over, byte-array strings are duplicated with Arrays.copyOf,
   * and list entries are passed on through com.google.b.b.d.a or addAll.
   */
  public TypeSystemValue copy() {
    return newInstance().mergeValue(this);
  }

  /**
   * z() and clone() both return copy(), never this.
   */
  @Override
  public ax z() {
    return copy();
  }

  @Override
  public Object clone() {
    return copy();
  }

  /**
   * Casts its argument, so anything other than a TypeSystemValue throws ClassCastException.
   */
  @Override
  public ae a(ae other) {
    return mergeValue((TypeSystemValue) other);
  }

  /**
   * Set scalars in value overwrite ours and unset ones leave ours alone; non-empty lists are added
   * to ours. Example: if this holds two references and length 5, and value holds one reference and
   * length 9, the result holds three references and length 9.
   */
  public com.google.analytics.containertag.common.TypeSystemValue mergeValue(com.google.analytics.containertag.common.TypeSystemValue value) {
    // Self-merge is rejected with IllegalArgumentException before aN() runs.
    if (this == value) {
      throw new IllegalArgumentException("mergeFrom(message) called on the same message.");
    }
    aN();
    // An identity check only; an instance that merely equals the default still goes through every
    // branch below.
    if (value == TypeSystemValue.getDefaultInstance()) return this;
    if (value.hasType()) {
      setType(value.getType());
    }
    if (value.hasName()) {
      // Sets the bit directly instead of calling setName: a String is shared, while a byte[] is
      // copied with Arrays.copyOf, so the two instances never share the same array.
      bitField0_ |= 0x00000002;
      if (value.name_ instanceof String) {
        name_ = value.name_;
      } else {
        byte[] byteArray = (byte[]) value.name_;
        name_ = Arrays.copyOf(byteArray, byteArray.length);
      }
    }
    // A null or empty source list is skipped, so merging never creates an empty list here;
    // otherwise our list is created on demand and passed to com.google.b.b.d.a together with the
    // source.
    if (value.parameters_ != null && !value.parameters_.isEmpty()) {
      ensureParametersList();
      com.google.b.b.d.a(value.parameters_, parameters_);
    }
    if (value.fields_ != null && !value.fields_.isEmpty()) {
      ensureFieldsList();
      com.google.b.b.d.a(value.fields_, fields_);
    }
    if (value.variants_ != null && !value.variants_.isEmpty()) {
      ensureVariantsList();
      com.google.b.b.d.a(value.variants_, variants_);
    }
    if (value.hasDescription()) {
      bitField0_ |= 0x00000004;
      if (value.description_ instanceof String) {
        description_ = value.description_;
      } else {
        byte[] byteArray = (byte[]) value.description_;
        description_ = Arrays.copyOf(byteArray, byteArray.length);
      }
    }
    if (value.hasReference()) {
      bitField0_ |= 0x00000008;
      if (value.reference_ instanceof String) {
        reference_ = value.reference_;
      } else {
        byte[] byteArray = (byte[]) value.reference_;
        reference_ = Arrays.copyOf(byteArray, byteArray.length);
      }
    }
    if (value.hasLength()) {
      setLength(value.getLength());
    }
    if (value.hasNullable()) {
      setNullable(value.getNullable());
    }
    // Entries are ValueReference constants and are appended with plain addAll.
    if (value.references_ != null && !value.references_.isEmpty()) {
      ensureReferencesList();
      references_.addAll(value.references_);
    }
    if (value.elements_ != null && !value.elements_.isEmpty()) {
      ensureElementsList();
      com.google.b.b.d.a(value.elements_, elements_);
    }
    if (value.hasRequired()) {
      setRequired(value.getRequired());
    }
    a((af) value);
    s = s.c(value.s);
    return this;
  }


  /**
   * Reads tags from input until input.a() yields 0 or the default branch's call returns false,
   * storing each known field as it arrives. On IOException it returns false, and fields read
   * before the failure stay in place. Example tags: 8 is field 1, 18 is field 2, and 82 is field
   * 10 in its length-prefixed form.
   */
  @Override
  public boolean a(
      l input,
      r extensionRegistry) {
    aN();
    try {
      // Numbers that the reader cannot map go to output, which writes into this builder; the
      // builder's result becomes s only after the loop ends normally.
      final k unknownFieldSetBuilder =
          com.google.b.b.h.l();
      com.google.b.b.o output =
          com.google.b.b.o.a(unknownFieldSetBuilder);
      boolean done = false;
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            {
              done = true;
              break;
            }
          // A number that ValueType.a maps to null is written back to output as the tag followed
          // by the raw number rather than dropped, and the type bit keeps its earlier state.
          case 8:
            {
              int rawValue = input.r();
              com.google.analytics.containertag.common.ValueType value = com.google.analytics.containertag.common.ValueType.a(rawValue);
              if (value == null) {
                output.p(
                    tag);
                output.p(rawValue);
              } else {
                bitField0_ |= 0x00000001;
                type_ = value;
              }
              break;
            }
          // The raw result of input.o() goes straight into name_; getName later treats any
          // non-String there as a byte[].
          case 18:
            {
              bitField0_ |= 0x00000002;
              name_ = input.o();
              break;
            }
          // Each occurrence adds one child and lets input.a fill it, so repeated tags build the
          // list in arrival order.
          case 26:
            {
              input.a(addParametersBuilder(), extensionRegistry);
              break;
            }
          case 34:
            {
              input.a(addFieldsBuilder(), extensionRegistry);
              break;
            }
          case 42:
            {
              input.a(addVariantsBuilder(), extensionRegistry);
              break;
            }
          case 50:
            {
              bitField0_ |= 0x00000004;
              description_ = input.o();
              break;
            }
          case 58:
            {
              bitField0_ |= 0x00000008;
              reference_ = input.o();
              break;
            }
          // Fills length_ from input.g() and sets bit 0x10.
          case 64:
            {
              bitField0_ |= 0x00000010;
              length_ = input.g();
              break;
            }
          case 72:
            {
              bitField0_ |= 0x00000040;
              nullable_ = input.k();
              break;
            }
          // One number per tag; numbers that ValueReference.a maps to null are kept in output
          // under tag 80 as read.
          case 80:
            {
              int rawValue = input.r();
              com.google.analytics.containertag.common.ValueReference value = com.google.analytics.containertag.common.ValueReference.a(rawValue);
              if (value == null) {
                output.p(
                    tag);
                output.p(rawValue);
              } else {
                if (references_ == null) {
                  references_ = new ArrayList<com.google.analytics.containertag.common.ValueReference>();
                }
                references_.add(value);
              }
              break;
            }
          // One length-prefixed block holding many numbers: the value returned by input.f(length)
          // is saved and handed to input.g after the loop, which runs while input.B() is positive.
          // Numbers that cannot be mapped are written back one by one under tag 80, not as a
          // block.
          case 82:
            {
              int length = input.w();
              int oldLimit = input.f(length);
              while(input.B() > 0) {
                int rawValue = input.r();
                com.google.analytics.containertag.common.ValueReference value = com.google.analytics.containertag.common.ValueReference.a(rawValue);
                if (value == null) {
                  output.p(
                      80);
                  output.p(rawValue);
                } else {
                  if (references_ == null) {
                    references_ = new ArrayList<com.google.analytics.containertag.common.ValueReference>();
                  }
                  references_.add(value);
                }
              }
              input.g(oldLimit);
              break;
            }
          case 90:
            {
              input.a(addElementsBuilder(), extensionRegistry);
              break;
            }
          case 96:
            {
              bitField0_ |= 0x00000020;
              required_ = input.k();
              break;
            }
          // Any other tag goes to a(input, output, extensionRegistry, tag); a false result ends
          // the loop just as tag 0 does.
          default:
            {
              if (!a(input, output, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
        }
      }
      output.a();
      // Not reached when an IOException escapes, so s keeps its earlier value on failure.
      s = unknownFieldSetBuilder.a();
    } catch (IOException e) {
      return false;
    } 
    return true;
  }

  /**
   * Writes fields in ascending number order from 1 to 12, then calls fields.a(536870912, output)
   * on the result of ar(), then writes s. The change in output.d() across the call must equal
   * aP(), or a RuntimeException is thrown; its message asks that the size be computed first and
   * that the instance not change while it is written.
   */
  @Override
  public void b(
      com.google.b.b.o output)
      throws IOException {
    int origin = output.d();
		ag fields = ar();
    // Type is written even when hasType is false, matching the unconditional type term in j(); the
    // two must change together or the size check below fails.
    output.d(1, type_.a());
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a(2, getNameBytes());
    }
    if (parameters_ != null) {
      for (int i = 0; i < parameters_.size(); i++) {
        output.b(3, parameters_.get(i));
      }
    }
    if (fields_ != null) {
      for (int i = 0; i < fields_.size(); i++) {
        output.b(4, fields_.get(i));
      }
    }
    if (variants_ != null) {
      for (int i = 0; i < variants_.size(); i++) {
        output.b(5, variants_.get(i));
      }
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.a(6, getDescriptionBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.a(7, getReferenceBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.b(8, length_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.a(9, nullable_);
    }
    // Each reference is written under its own field 10 tag, never as one packed block, although
    // the reader accepts both forms.
    if (references_ != null) {
      for (int i = 0; i < references_.size(); i++) {
        output.d(10, references_.get(i).a());
      }
    }
    if (elements_ != null) {
      for (int i = 0; i < elements_.size(); i++) {
        output.b(11, elements_.get(i));
      }
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.a(12, required_);
    }
    fields.a(536870912, output);
    output.c(s);
		int end = output.d();
    if (aP() != (end - origin)) {
      throw new RuntimeException("Serialized size doesn't match cached size. You may forget to call getSerializedSize() or the message is being modified concurrently.");
    }
  }

  /**
   * Adds up each field's encoded size with the com.google.b.b.o helpers; the order differs from
   * b(o), but it covers the same fields under the same conditions, plus at() and s.a(). The total
   * is stored in r_2 as well as returned.
   */
  @Override
  public int j() {
    int serializedSize = 0;
    // Always counted, since b(o) writes type whether or not its bit is set.
    if (true) {
      serializedSize += com.google.b.b.o
        .j(1, type_.a());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      serializedSize += com.google.b.b.o
        .b(2, getNameBytes());
    }
    if (parameters_ != null) {
      for (int i = 0; i < parameters_.size(); i++) {
        serializedSize += com.google.b.b.o
          .g(3, parameters_.get(i));
      }
    }
    if (fields_ != null) {
      for (int i = 0; i < fields_.size(); i++) {
        serializedSize += com.google.b.b.o
          .g(4, fields_.get(i));
      }
    }
    if (variants_ != null) {
      for (int i = 0; i < variants_.size(); i++) {
        serializedSize += com.google.b.b.o
          .g(5, variants_.get(i));
      }
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      serializedSize += com.google.b.b.o
        .b(6, getDescriptionBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      serializedSize += com.google.b.b.o
        .b(7, getReferenceBytes());
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      serializedSize += com.google.b.b.o
        .g(8, length_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      serializedSize += com.google.b.b.o
        .b(12, required_);
    }
    if (elements_ != null) {
      for (int i = 0; i < elements_.size(); i++) {
        serializedSize += com.google.b.b.o
          .g(11, elements_.get(i));
      }
    }
    // Field 10 uses one tag per entry, and that tag fits in a single byte, so each entry costs one
    // byte plus o.k of its number. Example: three references, each with a number for which o.k
    // gives 1, add 3 + 3 = 6.
    if (references_ != null && references_.size() > 0) {
      int dataSize = 0;
      for (int i = 0; i < references_.size(); i++) {
        dataSize += com.google.b.b.o
          .k(references_.get(i).a());
      }
      serializedSize += dataSize;
      serializedSize += 1 * references_.size();
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      serializedSize += com.google.b.b.o
        .b(9, nullable_);
    }
    serializedSize += at();
    serializedSize += s.a();
    r_2 = serializedSize;
    return serializedSize;
  }

  @Override
  protected Object u() {
    return super.u();
  }

  /**
   * After aN() and super.ap(), returns every field to its starting value and clears all seven
   * presence bits. Lists go back to null, so lists handed out earlier by the getMutable methods
   * are detached. A(), ap() and x() all delegate here.
   */
  public com.google.analytics.containertag.common.TypeSystemValue reset() {
    aN();
    super.ap();
    type_ = com.google.analytics.containertag.common.ValueType.STRING;
    bitField0_ = (bitField0_ & ~0x00000001);
    name_ = ai.a;
    bitField0_ = (bitField0_ & ~0x00000002);
    parameters_ = null;
    fields_ = null;
    variants_ = null;
    description_ = ai.a;
    bitField0_ = (bitField0_ & ~0x00000004);
    reference_ = ai.a;
    bitField0_ = (bitField0_ & ~0x00000008);
    length_ = 0L;
    bitField0_ = (bitField0_ & ~0x00000010);
    required_ = false;
    bitField0_ = (bitField0_ & ~0x00000020);
    elements_ = null;
    references_ = null;
    nullable_ = false;
    bitField0_ = (bitField0_ & ~0x00000040);
    return this;
  }

  /**
   * Compares presence bits and, where set, values field by field. Lists are compared through the
   * get...List views, so a null list and an empty list count as equal. Objects of any other class
   * are passed to super.equals.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof com.google.analytics.containertag.common.TypeSystemValue)) {
      return super.equals(obj);
    }
    com.google.analytics.containertag.common.TypeSystemValue other = (com.google.analytics.containertag.common.TypeSystemValue) obj;

    // Example: two instances where only one has called setLength(0) are unequal, because hasLength
    // differs even though both getLength calls return 0.
    boolean result = true;
    result = result && (hasType() == other.hasType());
    if (hasType()) {
      result = result && (getType()
          == other.getType());
    }

    result = result && (hasName() == other.hasName());
    if (hasName()) {
      result = result && getName()
          .equals(other.getName());
    }


    result = result && getParametersList()
        .equals(other.getParametersList());


    result = result && getFieldsList()
        .equals(other.getFieldsList());


    result = result && getVariantsList()
        .equals(other.getVariantsList());

    result = result && (hasDescription() == other.hasDescription());
    if (hasDescription()) {
      result = result && getDescription()
          .equals(other.getDescription());
    }

    result = result && (hasReference() == other.hasReference());
    if (hasReference()) {
      result = result && getReference()
          .equals(other.getReference());
    }

    result = result && (hasLength() == other.hasLength());
    if (hasLength()) {
      result = result && (getLength()
          == other.getLength());
    }

    result = result && (hasRequired() == other.hasRequired());
    if (hasRequired()) {
      result = result && (getRequired()
          == other.getRequired());
    }


    result = result && getElementsList()
        .equals(other.getElementsList());


    result = result && getReferencesList()
        .equals(other.getReferencesList());

    result = result && (hasNullable() == other.hasNullable());
    if (hasNullable()) {
      result = result && (getNullable()
          == other.getNullable());
    }

    return result;
  }

  /**
   * Starts at 41; for each present field, in the order the fields are declared, adds 37 times the
   * running hash plus the field number, then 53 times that plus the value's hash. Lists count only
   * when non-empty, which keeps null and empty lists hashing alike, as equals requires. Example:
   * with only type set, the first step gives 37*41+1 = 1518, then 53*1518 = 80454 plus
   * ai.a(getType()).
   */
  @Override
  public int hashCode() {
    int hash = 41;
    if (hasType()) {
      hash = (37 * hash) + TYPE_FIELD_NUMBER;
      hash = (53 * hash) + ai.a(getType());
    }
    if (hasName()) {
      hash = (37 * hash) + STRING_FIELD_NUMBER;
      hash = (53 * hash) + getName().hashCode();
    }
    if (getParametersCount() > 0) {
      hash = (37 * hash) + PARAMETERS_FIELD_NUMBER;
      hash = (53 * hash) + getParametersList().hashCode();
    }
    if (getFieldsCount() > 0) {
      hash = (37 * hash) + FIELDS_FIELD_NUMBER;
      hash = (53 * hash) + getFieldsList().hashCode();
    }
    if (getVariantsCount() > 0) {
      hash = (37 * hash) + VARIANTS_FIELD_NUMBER;
      hash = (53 * hash) + getVariantsList().hashCode();
    }
    if (hasDescription()) {
      hash = (37 * hash) + DESCRIPTION_FIELD_NUMBER;
      hash = (53 * hash) + getDescription().hashCode();
    }
    if (hasReference()) {
      hash = (37 * hash) + REFERENCE_FIELD_NUMBER;
      hash = (53 * hash) + getReference().hashCode();
    }
    if (hasLength()) {
      hash = (37 * hash) + LENGTH_FIELD_NUMBER;
      hash = (53 * hash) + ai.a(getLength());
    }
    if (hasRequired()) {
      hash = (37 * hash) + REQUIRED_FIELD_NUMBER;
      hash = (53 * hash) + ai.a(getRequired());
    }
    if (getElementsCount() > 0) {
      hash = (37 * hash) + ELEMENTS_FIELD_NUMBER;
      hash = (53 * hash) + getElementsList().hashCode();
    }
    if (getReferencesCount() > 0) {
      hash = (37 * hash) + REFERENCES_FIELD_NUMBER;
      hash = (53 * hash) + ai.a(getReferencesList());
    }
    if (hasNullable()) {
      hash = (37 * hash) + NULLABLE_FIELD_NUMBER;
      hash = (53 * hash) + ai.a(getNullable());
    }
    // The final step multiplies by 29 and adds s.hashCode().
    hash = (29 * hash) + s.hashCode();
    return hash;
  }

  @Override
  public ax A() {
    return reset();
  }

  @Override
  public af ap() {
    return reset();
  }

  /**
   * Calls g with a fixed name only while DESCRIPTOR is still null; later calls return the cached
   * value.
   */
  @Override
  protected au w() {
    if (DESCRIPTOR == null) {
      DESCRIPTOR = g("com.google.analytics.midtier.proto.containertag.TypeSystem$Value");
    }
    return DESCRIPTOR;
  }

  /**
   * Returns the shared default instance, not this.
   */
  @Override
  public au r() {
    return defaultInstance();
  }

  @Override
  public ae x() {
    return reset();
  }

  /**
   * Also returns the shared default instance, like r().
   */
  @Override
  public ae y() {
    return defaultInstance();
  }



}
