/*
 * Holds one serving resource as a mutable protobuf message: eight repeated lists (strings,
 * properties, rules, macros, tags, predicates, conditions, aliases) and eight optional singular
 * fields whose presence is tracked in presenceBits. Values arrive either through the typed setters
 * and add methods or through the parse method a(l, r), which sends each wire tag into the same
 * storage the setters use. Repeated fields stay null until first written and read as empty lists,
 * while string fields hold either a String or a byte array and switch form lazily. j() sums the
 * encoded size, b(o) writes fields in field-number order and checks the byte count, and mergeFrom,
 * copyInstance, equals and hashCode all follow the same presence rules. A static block builds the
 * shared default instance before PARSER is made from it.
 */
package com.google.analytics.containertag.proto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code com.google.analytics.containertag.proto.Serving.Resource}
 */
public final  class Resource extends
    com.google.b.b.ae implements
    com.google.b.b.ax {
  private static final long serialVersionUID = 0L;

  /**
   * Runs initFields so attributes starts as the shared Attributes default rather than null;
   * newBuilder and newBuilderForType both create instances through this constructor.
   */
  private Resource() {
    initFields();
  }
  /**
   * Java still runs the field initializers here, so the lists start null and label gets its
   * initial value; only initFields is skipped, and the static block calls it on the default
   * instance itself.
   */
  private Resource(boolean noInit) {}
  /**
   * Assigned once in the static block; mergeFrom compares against it by identity, and clearLabel
   * and clearAllFields copy its label value.
   */
  private static final Resource defaultInstance;
  public static Resource getDefaultInstance() {
    return defaultInstance;
  }

  public final Resource getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Built in the static block only after the default instance has been initialized; c() hands it
   * out.
   */
  public static com.google.b.b.ay<Resource> PARSER;

  @java.lang.Override
  public com.google.b.b.ay<Resource> c() {
    return PARSER;
  }

  /**
   * A() and x() both clear every field through clearAllFields, B() makes a new empty instance, z()
   * a merged copy, and r() and y() return the shared default instance.
   */
  @java.lang.Override
  public com.google.b.b.ax A() {
    return clearAllFields();
  }

  @java.lang.Override
  public com.google.b.b.ax B() {
    return newBuilderForType();
  }

  /**
   * The argument is cast to Resource before merging, so passing any other ae subtype ends in a
   * ClassCastException.
   */
  @java.lang.Override
  public com.google.b.b.ae a(com.google.b.b.ae other) {
    return mergeFrom((Resource) other);
  }

  @java.lang.Override
  public com.google.b.b.au r() {
    return getDefaultInstanceForType();
  }

  @java.lang.Override
  public com.google.b.b.ae x() {
    return clearAllFields();
  }

  @java.lang.Override
  public com.google.b.b.ae y() {
    return getDefaultInstanceForType();
  }

  @java.lang.Override
  public com.google.b.b.ax z() {
    return copyInstance();
  }

  /**
   * One bit per singular field in declaration order: 0x1 identifier, 0x2 category, 0x4 label, 0x8
   * description, 0x10 attributes, 0x20 ratio, 0x40 enabled, 0x80 priority. Repeated fields have no
   * bit; for them a null list means empty.
   */
  private int presenceBits;
  public static final int STRINGS_FIELD_NUMBER = 1;
  /**
   * Stays null until the first write; each read path treats null as empty, so getStringsCount
   * gives 0 and getStringsList an empty immutable list.
   */
  private com.google.b.b.ar strings = null;
  public int getStringsCount() {
    return strings == null ? 0 : strings.size();
  }
  /**
   * A read-only view over the live backing list, so later edits to this message show through it
   * but the caller cannot change it.
   */
  public List<String>
      getStringsList() {
    return strings == null ? Collections.<String>emptyList() :
        Collections.<String>unmodifiableList(strings);
  }
  public List<byte[]>
      getStringsBytesList() {
    return strings == null ? Collections.<byte[]>emptyList() :
        Collections.<byte[]>unmodifiableList(strings.b());
  }
  /**
   * Returns the backing list itself, allocating it first, so edits through the result change this
   * message directly without passing through addStrings or setStrings.
   */
  public List<String>
      getMutableStringsList() {
    aN();
    ensureStrings();
    return strings;
  }
  public List<byte[]>
      getMutableStringsBytesList() {
    aN();
    ensureStrings();
    return strings.b();
  }
  /**
   * Has no null guard: with no strings stored, strings is null and this call throws a
   * NullPointerException rather than an index error. The other indexed getters in this class
   * behave the same way.
   */
  public String getStrings(
      int index) {
    return strings.get(index);
  }
  public byte[] getStringsBytes(int index) {
    return strings.d(index);
  }

  /**
   * The null check runs before ensureStrings, so a rejected call leaves an unallocated list still
   * null.
   */
  public Resource addStrings(String value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureStrings();
    strings.add(value);
    return this;
  }
  public Resource addStringsBytes(byte[] value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureStrings();
    strings.a(value);
    return this;
  }
  /**
   * Allocates the list even when values is empty, turning null into an empty list; equals and
   * hashCode treat both states alike because each reads through the count and list getters.
   */
  public Resource addAllStrings(
      Iterable<String> values) {
    aN();
    ensureStrings();
    com.google.b.b.d.a(values, strings);
    return this;
  }
  /**
   * Replaces an existing element only; ensureStrings allocates an empty list but does not grow it
   * to reach index.
   */
  public Resource setStrings(int index, String value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureStrings();
    strings.set(index, value);
    return this;
  }
  public Resource setStringsBytes(int index, byte[] value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureStrings();
    strings.a(index, value);
    return this;
  }
  /**
   * Drops the list to null instead of emptying it, so a list obtained earlier from
   * getMutableStringsList keeps its elements but is no longer part of this message.
   */
  public Resource clearStrings() {
    aN();
    strings = null;
    return this;
  }
  /**
   * Lazy allocation shared by every writer of strings and by the parser's field-1 case.
   */
  private void ensureStrings() {
    if (strings == null) {
      strings = new com.google.b.b.ap();
    }
  }
   public static final int PROPERTIES_FIELD_NUMBER = 2;
  /**
   * Same null-means-empty scheme as strings, backed by a plain ArrayList of TypeSystemValue
   * messages.
   */
  private List<com.google.analytics.containertag.common.TypeSystemValue> properties = null;
  public int getPropertiesCount() {
    return properties == null ? 0 : properties.size();
  }
  public List<com.google.analytics.containertag.common.TypeSystemValue> getPropertiesList() {
    return properties == null ? Collections.<com.google.analytics.containertag.common.TypeSystemValue>emptyList() :
        Collections.<com.google.analytics.containertag.common.TypeSystemValue>unmodifiableList(properties);
  }
  public List<com.google.analytics.containertag.common.TypeSystemValue>
      getMutablePropertiesList() {
    aN();
    ensureProperties();
    return properties;
  }
  public com.google.analytics.containertag.common.TypeSystemValue getProperties(int index) {
    return properties.get(index);
  }
  /**
   * Returns exactly what getProperties returns; there is no separate builder type for elements.
   */
  public com.google.analytics.containertag.common.TypeSystemValue getPropertiesOrBuilder(
      int index) {
    return properties.get(index);
  }
  /**
   * Creates a fresh element, appends it and returns it so the caller fills it in place; the
   * parser's field-2 case reads straight into the element returned here.
   */
  public com.google.analytics.containertag.common.TypeSystemValue addProperties() {
    aN();
    ensureProperties();
    com.google.analytics.containertag.common.TypeSystemValue b = com.google.analytics.containertag.common.TypeSystemValue.create();
    properties.add(b);
    return b;
  }

  public Resource addProperties(com.google.analytics.containertag.common.TypeSystemValue value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureProperties();
    properties.add(value);
    return this;
  }
  /**
   * Allocates the list before copying, so even an empty iterable turns a null list into an empty
   * one.
   */
  public Resource addAllProperties(
      Iterable<? extends com.google.analytics.containertag.common.TypeSystemValue> values) {
    aN();
    ensureProperties();
    com.google.b.b.d.a(values, properties);
    return this;
  }
  public Resource setProperties(
      int index, com.google.analytics.containertag.common.TypeSystemValue value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureProperties();
    properties.set(index, value);
    return this;
  }

  /**
   * Resets to the unallocated state; getPropertiesCount then reports 0 again.
   */
  public Resource clearProperties() {
    aN();
    properties = null;
    return this;
  }
  private void ensureProperties() {
    if (properties == null) {
      properties = new ArrayList<com.google.analytics.containertag.common.TypeSystemValue>();
    }
  }

  public static final int RULES_FIELD_NUMBER = 3;
  /**
   * Rule messages for field 3, stored with the same lazy null-means-empty list scheme.
   */
  private List<Rule> rules = null;
  public int getRulesCount() {
    return rules == null ? 0 : rules.size();
  }
  public List<Rule> getRulesList() {
    return rules == null ? Collections.<Rule>emptyList() :
        Collections.<Rule>unmodifiableList(rules);
  }
  public List<Rule>
      getMutableRulesList() {
    aN();
    ensureRules();
    return rules;
  }
  public Rule getRules(int index) {
    return rules.get(index);
  }
  public Rule getRulesOrBuilder(
      int index) {
    return rules.get(index);
  }
  /**
   * Appends a new Rule from Rule.create and returns it for in-place filling, which is how the
   * parser handles field 3.
   */
  public Rule addRules() {
    aN();
    ensureRules();
    Rule b = Rule.create();
    rules.add(b);
    return b;
  }

  public Resource addRules(Rule value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRules();
    rules.add(value);
    return this;
  }
  public Resource addAllRules(
      Iterable<? extends Rule> values) {
    aN();
    ensureRules();
    com.google.b.b.d.a(values, rules);
    return this;
  }
  public Resource setRules(
      int index, Rule value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureRules();
    rules.set(index, value);
    return this;
  }

  public Resource clearRules() {
    aN();
    rules = null;
    return this;
  }
  private void ensureRules() {
    if (rules == null) {
      rules = new ArrayList<Rule>();
    }
  }

  public static final int MACROS_FIELD_NUMBER = 4;
  /**
   * Macros, tags and predicates all hold Item elements; only their field numbers (4, 5 and 6) tell
   * them apart on the wire.
   */
  private List<Item> macros = null;
  public int getMacrosCount() {
    return macros == null ? 0 : macros.size();
  }
  public List<Item> getMacrosList() {
    return macros == null ? Collections.<Item>emptyList() :
        Collections.<Item>unmodifiableList(macros);
  }
  public List<Item>
      getMutableMacrosList() {
    aN();
    ensureMacros();
    return macros;
  }
  public Item getMacros(int index) {
    return macros.get(index);
  }
  public Item getMacrosOrBuilder(
      int index) {
    return macros.get(index);
  }
  /**
   * The new Item is appended before it is returned, so a caller that never fills it still leaves
   * an empty element in the list.
   */
  public Item addMacros() {
    aN();
    ensureMacros();
    Item b = Item.create();
    macros.add(b);
    return b;
  }

  public Resource addMacros(Item value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMacros();
    macros.add(value);
    return this;
  }
  public Resource addAllMacros(
      Iterable<? extends Item> values) {
    aN();
    ensureMacros();
    com.google.b.b.d.a(values, macros);
    return this;
  }
  public Resource setMacros(
      int index, Item value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureMacros();
    macros.set(index, value);
    return this;
  }

  public Resource clearMacros() {
    aN();
    macros = null;
    return this;
  }
  private void ensureMacros() {
    if (macros == null) {
      macros = new ArrayList<Item>();
    }
  }

  public static final int TAGS_FIELD_NUMBER = 5;
  /**
   * Item list for field 5, same layout as macros.
   */
  private List<Item> tags = null;
  public int getTagsCount() {
    return tags == null ? 0 : tags.size();
  }
  public List<Item> getTagsList() {
    return tags == null ? Collections.<Item>emptyList() :
        Collections.<Item>unmodifiableList(tags);
  }
  public List<Item>
      getMutableTagsList() {
    aN();
    ensureTags();
    return tags;
  }
  public Item getTags(int index) {
    return tags.get(index);
  }
  public Item getTagsOrBuilder(
      int index) {
    return tags.get(index);
  }
  public Item addTags() {
    aN();
    ensureTags();
    Item b = Item.create();
    tags.add(b);
    return b;
  }

  public Resource addTags(Item value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureTags();
    tags.add(value);
    return this;
  }
  public Resource addAllTags(
      Iterable<? extends Item> values) {
    aN();
    ensureTags();
    com.google.b.b.d.a(values, tags);
    return this;
  }
  public Resource setTags(
      int index, Item value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureTags();
    tags.set(index, value);
    return this;
  }

  public Resource clearTags() {
    aN();
    tags = null;
    return this;
  }
  private void ensureTags() {
    if (tags == null) {
      tags = new ArrayList<Item>();
    }
  }

  public static final int PREDICATES_FIELD_NUMBER = 6;
  /**
   * Item list for field 6, same layout as macros and tags.
   */
  private List<Item> predicates = null;
  public int getPredicatesCount() {
    return predicates == null ? 0 : predicates.size();
  }
  public List<Item> getPredicatesList() {
    return predicates == null ? Collections.<Item>emptyList() :
        Collections.<Item>unmodifiableList(predicates);
  }
  public List<Item>
      getMutablePredicatesList() {
    aN();
    ensurePredicates();
    return predicates;
  }
  public Item getPredicates(int index) {
    return predicates.get(index);
  }
  public Item getPredicatesOrBuilder(
      int index) {
    return predicates.get(index);
  }
  public Item addPredicates() {
    aN();
    ensurePredicates();
    Item b = Item.create();
    predicates.add(b);
    return b;
  }

  public Resource addPredicates(Item value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePredicates();
    predicates.add(value);
    return this;
  }
  public Resource addAllPredicates(
      Iterable<? extends Item> values) {
    aN();
    ensurePredicates();
    com.google.b.b.d.a(values, predicates);
    return this;
  }

  public Resource setPredicates(
      int index, Item value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensurePredicates();
    predicates.set(index, value);
    return this;
  }

  public Resource clearPredicates() {
    aN();
    predicates = null;
    return this;
  }
  private void ensurePredicates() {
    if (predicates == null) {
      predicates = new ArrayList<Item>();
    }
  }

  public static final int CONDITIONS_FIELD_NUMBER = 7;
  /**
   * Rule2 messages for field 7; i() does not walk this list.
   */
  private List<Rule2> conditions = null;
  public int getConditionsCount() {
    return conditions == null ? 0 : conditions.size();
  }
  public List<Rule2> getConditionsList() {
    return conditions == null ? Collections.<Rule2>emptyList() :
        Collections.<Rule2>unmodifiableList(conditions);
  }
  public List<Rule2>
      getMutableConditionsList() {
    aN();
    ensureConditions();
    return conditions;
  }
  public Rule2 getConditions(int index) {
    return conditions.get(index);
  }
  public Rule2 getConditionsOrBuilder(
      int index) {
    return conditions.get(index);
  }
  public Rule2 addConditions() {
    aN();
    ensureConditions();
    Rule2 b = Rule2.create();
    conditions.add(b);
    return b;
  }

  public Resource addConditions(Rule2 value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureConditions();
    conditions.add(value);
    return this;
  }
  public Resource addAllConditions(
      Iterable<? extends Rule2> values) {
    aN();
    ensureConditions();
    com.google.b.b.d.a(values, conditions);
    return this;
  }
  public Resource setConditions(
      int index, Rule2 value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureConditions();
    conditions.set(index, value);
    return this;
  }

  public Resource clearConditions() {
    aN();
    conditions = null;
    return this;
  }
  private void ensureConditions() {
    if (conditions == null) {
      conditions = new ArrayList<Rule2>();
    }
  }

  public static final int IDENTIFIER_FIELD_NUMBER = 9;
  // Holds either a String or its encoded bytes; converted lazily on access.
  private Object identifier = com.google.b.b.ai.a;
  /**
   * Reads only bit 0x1; getIdentifier still returns the initial value when the bit is clear.
   */
  public boolean hasIdentifier() {
    return ((presenceBits & 0x00000001) == 0x00000001);
  }
  /**
   * A stored String is returned as is. Stored bytes are decoded, and the decoded String is written
   * back only when ai.a(bs) returns true; otherwise every later call decodes again.
   */
  public String getIdentifier() {
    Object ref = identifier;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      byte[] bs = (byte[]) ref;
      String s = com.google.b.b.ai.b(
          bs);
      if (com.google.b.b.ai.a(bs)) {
        identifier = s;
      }
      return s;
    }
  }
  /**
   * A stored String is encoded and the field is replaced by the resulting bytes, so b() and j(),
   * which call this, switch the stored form to bytes as a side effect.
   */
  public byte[] getIdentifierBytes() {
    Object ref = identifier;
    if (ref instanceof String) {
      byte[] b = com.google.b.b.ai.e(
          (String) ref);
      identifier = b;
      return b;
    } else {
      return (byte[]) ref;
    }
  }
  /**
   * Sets bit 0x1 together with the value; setIdentifierBytes below stores the caller's array
   * itself, so later writes to that array change this message.
   */
  public Resource setIdentifier(
      String value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    presenceBits |= 0x00000001;
    identifier = value;
    return this;
  }
  public Resource setIdentifierBytes(
      byte[] value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    presenceBits |= 0x00000001;
    identifier = value;
    return this;
  }
  /**
   * Restores the initializer value and clears bit 0x1, leaving the field as a fresh instance has
   * it.
   */
  public Resource clearIdentifier() {
    aN();
    presenceBits = (presenceBits & ~0x00000001);
    identifier = com.google.b.b.ai.a;
    return this;
  }

  public static final int CATEGORY_FIELD_NUMBER = 10;
  /**
   * Same String-or-bytes scheme as identifier, tracked by bit 0x2 and written as field 10.
   */
  private Object category = com.google.b.b.ai.a;
  public boolean hasCategory() {
    return ((presenceBits & 0x00000002) == 0x00000002);
  }
  public String getCategory() {
    Object ref = category;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      byte[] bs = (byte[]) ref;
      String s = com.google.b.b.ai.b(
          bs);
      if (com.google.b.b.ai.a(bs)) {
        category = s;
      }
      return s;
    }
  }
  public byte[] getCategoryBytes() {
    Object ref = category;
    if (ref instanceof String) {
      byte[] b = com.google.b.b.ai.e(
          (String) ref);
      category = b;
      return b;
    } else {
      return (byte[]) ref;
    }
  }
  public Resource setCategory(
      String value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    presenceBits |= 0x00000002;
    category = value;
    return this;
  }
  public Resource setCategoryBytes(
      byte[] value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    presenceBits |= 0x00000002;
    category = value;
    return this;
  }
  public Resource clearCategory() {
    aN();
    presenceBits = (presenceBits & ~0x00000002);
    category = com.google.b.b.ai.a;
    return this;
  }

  public static final int LABEL_FIELD_NUMBER = 12;
  /**
   * Unlike the other string fields, the initial value comes from ai.c("0") instead of the shared
   * ai.a constant.
   */
  private Object label = com.google.b.b.ai.c("0");
  public boolean hasLabel() {
    return ((presenceBits & 0x00000004) == 0x00000004);
  }
  public String getLabel() {
    Object ref = label;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      byte[] bs = (byte[]) ref;
      String s = com.google.b.b.ai.b(
          bs);
      if (com.google.b.b.ai.a(bs)) {
        label = s;
      }
      return s;
    }
  }
  public byte[] getLabelBytes() {
    Object ref = label;
    if (ref instanceof String) {
      byte[] b = com.google.b.b.ai.e(
          (String) ref);
      label = b;
      return b;
    } else {
      return (byte[]) ref;
    }
  }
  public Resource setLabel(
      String value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    presenceBits |= 0x00000004;
    label = value;
    return this;
  }
  public Resource setLabelBytes(
      byte[] value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    presenceBits |= 0x00000004;
    label = value;
    return this;
  }
  public Resource clearLabel() {
    aN();
    presenceBits = (presenceBits & ~0x00000004);
    // Copies the default instance's label, so a cleared label equals the default one; calling
    // getLabelBytes may also turn the default instance's stored String into bytes.
    label = getDefaultInstance().getLabelBytes();
    return this;
  }

  public static final int DESCRIPTION_FIELD_NUMBER = 13;
  /**
   * Same String-or-bytes scheme as identifier, tracked by bit 0x8 and written as field 13.
   */
  private Object description = com.google.b.b.ai.a;
  public boolean hasDescription() {
    return ((presenceBits & 0x00000008) == 0x00000008);
  }
  public String getDescription() {
    Object ref = description;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      byte[] bs = (byte[]) ref;
      String s = com.google.b.b.ai.b(
          bs);
      if (com.google.b.b.ai.a(bs)) {
        description = s;
      }
      return s;
    }
  }
  public byte[] getDescriptionBytes() {
    Object ref = description;
    if (ref instanceof String) {
      byte[] b = com.google.b.b.ai.e(
          (String) ref);
      description = b;
      return b;
    } else {
      return (byte[]) ref;
    }
  }
  public Resource setDescription(
      String value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    presenceBits |= 0x00000008;
    description = value;
    return this;
  }
  public Resource setDescriptionBytes(
      byte[] value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    presenceBits |= 0x00000008;
    description = value;
    return this;
  }
  public Resource clearDescription() {
    aN();
    presenceBits = (presenceBits & ~0x00000008);
    description = com.google.b.b.ai.a;
    return this;
  }

  public static final int ATTRIBUTES_FIELD_NUMBER = 14;
  /**
   * Starts as the shared Attributes default; ensureAttributes swaps in a private instance before
   * getMutableAttributes, mergeFrom or the parser write into it, so those paths leave the shared
   * default untouched.
   */
  private Attributes attributes;
  public boolean hasAttributes() {
    return ((presenceBits & 0x00000010) == 0x00000010);
  }
  /**
   * May return the shared default instance, whatever the state of bit 0x10.
   */
  public Attributes getAttributes() {
    return attributes;
  }
  /**
   * Sets bit 0x10 even if the caller then changes nothing, so the attributes message is still
   * written as field 14 by b().
   */
  public Attributes getMutableAttributes() {
    aN();
    ensureAttributes();
    presenceBits |= 0x00000010;
    return attributes;
  }
  /**
   * Keeps the given instance itself; because it is not the default, later ensureAttributes calls
   * leave it in place and merges write into it.
   */
  public Resource setAttributes(Attributes value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    presenceBits |= 0x00000010;
    attributes = value;
    return this;
  }
  /**
   * Clears a private instance in place and keeps the reference instead of restoring the shared
   * default; the cleared bit keeps it out of b() and equals.
   */
  public Resource clearAttributes() {
    aN();
    presenceBits = (presenceBits & ~0x00000010);
    if (attributes != Attributes.getDefaultInstance()) {
      attributes.clearAllFields();
    }
    return this;
  }

  private void ensureAttributes() {
    if (attributes == Attributes.getDefaultInstance()) {
      attributes = Attributes.create();
    }
  }
  public static final int RATIO_FIELD_NUMBER = 15;
  /**
   * Tracked by bit 0x20; equals and hashCode compare its bit pattern, not the float value.
   */
  private float ratio;
  public boolean hasRatio() {
    return ((presenceBits & 0x00000020) == 0x00000020);
  }
  public float getRatio() {
    return ratio;
  }
  public Resource setRatio(float value) {
    aN();
    presenceBits |= 0x00000020;
    ratio = value;
    return this;
  }
  public Resource clearRatio() {
    aN();
    presenceBits = (presenceBits & ~0x00000020);
    ratio = 0F;
    return this;
  }

  public static final int ENABLED_FIELD_NUMBER = 18;
  /**
   * Bit 0x40 although the field number (18) is higher than priority's (17): bits follow
   * declaration order, not field numbers.
   */
  private boolean enabled;
  public boolean hasEnabled() {
    return ((presenceBits & 0x00000040) == 0x00000040);
  }
  public boolean isEnabled() {
    return enabled;
  }
  public Resource setEnabled(boolean value) {
    aN();
    presenceBits |= 0x00000040;
    enabled = value;
    return this;
  }
  public Resource clearEnabled() {
    aN();
    presenceBits = (presenceBits & ~0x00000040);
    enabled = false;
    return this;
  }

  public static final int ALIASES_FIELD_NUMBER = 16;
  /**
   * Repeated strings for field 16, with the same lazy allocation and String-or-bytes access as
   * strings.
   */
  private com.google.b.b.ar aliases = null;
  public int getAliasesCount() {
    return aliases == null ? 0 : aliases.size();
  }
  public List<String>
      getAliasesList() {
    return aliases == null ? Collections.<String>emptyList() :
        Collections.<String>unmodifiableList(aliases);
  }
  public List<byte[]>
      getAliasesBytesList() {
    return aliases == null ? Collections.<byte[]>emptyList() :
        Collections.<byte[]>unmodifiableList(aliases.b());
  }
  public List<String>
      getMutableAliasesList() {
    aN();
    ensureAliases();
    return aliases;
  }
  public List<byte[]>
      getMutableAliasesBytesList() {
    aN();
    ensureAliases();
    return aliases.b();
  }
  public String getAliases(
      int index) {
    return aliases.get(index);
  }
  public byte[] getAliasesBytes(int index) {
    return aliases.d(index);
  }

  public Resource addAliases(String value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAliases();
    aliases.add(value);
    return this;
  }
  public Resource addAliasesBytes(byte[] value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAliases();
    aliases.a(value);
    return this;
  }
  public Resource addAllAliases(
      Iterable<String> values) {
    aN();
    ensureAliases();
    com.google.b.b.d.a(values, aliases);
    return this;
  }
  public Resource setAliases(int index, String value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAliases();
    aliases.set(index, value);
    return this;
  }
  public Resource setAliasesBytes(int index, byte[] value) {
    aN();
    if (value == null) {
      throw new NullPointerException();
    }
    ensureAliases();
    aliases.a(index, value);
    return this;
  }
  public Resource clearAliases() {
    aN();
    aliases = null;
    return this;
  }
  private void ensureAliases() {
    if (aliases == null) {
      aliases = new com.google.b.b.ap();
    }
  }

  public static final int PRIORITY_FIELD_NUMBER = 17;
  /**
   * Tracked by bit 0x80 and written as field 17.
   */
  private int priority;
  public boolean hasPriority() {
    return ((presenceBits & 0x00000080) == 0x00000080);
  }
  public int getPriority() {
    return priority;
  }
  public Resource setPriority(int value) {
    aN();
    presenceBits |= 0x00000080;
    priority = value;
    return this;
  }
  public Resource clearPriority() {
    aN();
    presenceBits = (presenceBits & ~0x00000080);
    priority = 0;
    return this;
  }

  /**
   * Only attributes needs a value here; every other field gets its starting value from its
   * initializer.
   */
  private void initFields() {
    attributes = Attributes.getDefaultInstance();
  }
  /**
   * Walks properties, rules, macros, tags and predicates in that order and returns false at the
   * first element whose own i() is false; empty or null lists pass, and no other field is checked.
   */
  @java.lang.Override
  public final boolean i() {
    for (int i = 0; i < getPropertiesCount(); i++) {
      if (!getProperties(i).i()) {
        return false;
      }
    }
    for (int i = 0; i < getRulesCount(); i++) {
      if (!getRules(i).i()) {
        return false;
      }
    }
    for (int i = 0; i < getMacrosCount(); i++) {
      if (!getMacros(i).i()) {
        return false;
      }
    }
    for (int i = 0; i < getTagsCount(); i++) {
      if (!getTags(i).i()) {
        return false;
      }
    }
    for (int i = 0; i < getPredicatesCount(); i++) {
      if (!getPredicates(i).i()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Writes fields in rising field-number order: the lists 1 to 7 when non-null, singular fields 9
   * to 15 only when their presence bit is set, then aliases, priority and enabled.
   */
  @java.lang.Override
  public void b(com.google.b.b.o output)
                      throws IOException {
    // The writer position before and after is compared at the end, so the number of bytes actually
    // written can be checked.
    int startPosition = output.d();
    if (strings != null) {
      for (int i = 0; i < strings.size(); i++) {
        output.a(1, strings.d(i));
      }
    }
    if (properties != null) {
      for (int i = 0; i < properties.size(); i++) {
        output.b(2, properties.get(i));
      }
    }
    if (rules != null) {
      for (int i = 0; i < rules.size(); i++) {
        output.b(3, rules.get(i));
      }
    }
    if (macros != null) {
      for (int i = 0; i < macros.size(); i++) {
        output.b(4, macros.get(i));
      }
    }
    if (tags != null) {
      for (int i = 0; i < tags.size(); i++) {
        output.b(5, tags.get(i));
      }
    }
    if (predicates != null) {
      for (int i = 0; i < predicates.size(); i++) {
        output.b(6, predicates.get(i));
      }
    }
    if (conditions != null) {
      for (int i = 0; i < conditions.size(); i++) {
        output.b(7, conditions.get(i));
      }
    }
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      // getIdentifierBytes encodes and stores a String value here, so serializing also changes the
      // stored form of each string field.
      output.a(9, getIdentifierBytes());
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      output.a(10, getCategoryBytes());
    }
    if (((presenceBits & 0x00000004) == 0x00000004)) {
      output.a(12, getLabelBytes());
    }
    if (((presenceBits & 0x00000008) == 0x00000008)) {
      output.a(13, getDescriptionBytes());
    }
    if (((presenceBits & 0x00000010) == 0x00000010)) {
      output.b(14, attributes);
    }
    if (((presenceBits & 0x00000020) == 0x00000020)) {
      output.a(15, ratio);
    }
    if (aliases != null) {
      for (int i = 0; i < aliases.size(); i++) {
        output.a(16, aliases.d(i));
      }
    }
    if (((presenceBits & 0x00000080) == 0x00000080)) {
      output.a(17, priority);
    }
    if (((presenceBits & 0x00000040) == 0x00000040)) {
      output.a(18, enabled);
    }
    // output.c(s) is written after all known fields, so it always comes last in the output.
    output.c(s);
    int endPosition = output.d();
    // The exception text shows that the size must be computed before writing and the message left
    // unchanged in between; any difference between the two counts ends the write with a
    // RuntimeException.
    if (aP() != endPosition - startPosition) {
      throw new RuntimeException("Serialized size doesn't match cached size. You may forget to call getSerializedSize() or the message is being modified concurrently.");
    }
  }

  /**
   * Uses the same presence checks as b() so that the two agree; the order differs (enabled before
   * aliases and priority) but a sum does not depend on order.
   */
  @java.lang.Override
  public int j() {
    int size = 0;
    // dataSize sums o.c over each element, then one byte per element is added for its tag: field 1
    // with wire type 2 gives tag (1 << 3) | 2 = 10, which fits in one varint byte.
    if (strings != null && strings.size() > 0) {
      int dataSize = 0;
      for (int i = 0; i < strings.size(); i++) {
        dataSize += com.google.b.b.o
            .c(strings.d(i));
      }
      size += dataSize;
      size += 1 * strings.size();
    }
    if (properties != null) {
      for (int i = 0; i < properties.size(); i++) {
        size += com.google.b.b.o
          .g(2, properties.get(i));
      }
    }
    if (rules != null) {
      for (int i = 0; i < rules.size(); i++) {
        size += com.google.b.b.o
          .g(3, rules.get(i));
      }
    }
    if (macros != null) {
      for (int i = 0; i < macros.size(); i++) {
        size += com.google.b.b.o
          .g(4, macros.get(i));
      }
    }
    if (tags != null) {
      for (int i = 0; i < tags.size(); i++) {
        size += com.google.b.b.o
          .g(5, tags.get(i));
      }
    }
    if (predicates != null) {
      for (int i = 0; i < predicates.size(); i++) {
        size += com.google.b.b.o
          .g(6, predicates.get(i));
      }
    }
    if (conditions != null) {
      for (int i = 0; i < conditions.size(); i++) {
        size += com.google.b.b.o
          .g(7, conditions.get(i));
      }
    }
    if (((presenceBits & 0x00000001) == 0x00000001)) {
      size += com.google.b.b.o
          .b(9, getIdentifierBytes());
    }
    if (((presenceBits & 0x00000002) == 0x00000002)) {
      size += com.google.b.b.o
          .b(10, getCategoryBytes());
    }
    if (((presenceBits & 0x00000004) == 0x00000004)) {
      size += com.google.b.b.o
          .b(12, getLabelBytes());
    }
    if (((presenceBits & 0x00000008) == 0x00000008)) {
      size += com.google.b.b.o
          .b(13, getDescriptionBytes());
    }
    if (((presenceBits & 0x00000010) == 0x00000010)) {
      size += com.google.b.b.o
          .g(14, attributes);
    }
    if (((presenceBits & 0x00000020) == 0x00000020)) {
      size += com.google.b.b.o
          .b(15, ratio);
    }
    if (((presenceBits & 0x00000040) == 0x00000040)) {
      size += com.google.b.b.o
          .b(18, enabled);
    }
    // Here two bytes per element are added because tag (16 << 3) | 2 = 130 is at least 128 and so
    // needs two varint bytes; three aliases add 6 bytes on top of dataSize.
    if (aliases != null && aliases.size() > 0) {
      int dataSize = 0;
      for (int i = 0; i < aliases.size(); i++) {
        dataSize += com.google.b.b.o
            .c(aliases.d(i));
      }
      size += dataSize;
      size += 2 * aliases.size();
    }
    if (((presenceBits & 0x00000080) == 0x00000080)) {
      size += com.google.b.b.o
          .g(17, priority);
    }
    // s.a() is added to the field total, and the sum is stored in r_2 before it is returned.
    r_2 = s.a() + size;
    return r_2;
  }

  /**
   * Adds nothing to the superclass result.
   */
  @java.lang.Override
  protected Object u() {
    return super.u();
  }

  /**
   * Filled on the first w() call and then reused; being volatile, a value set by one thread is
   * seen by others, though two first calls racing may each run the lookup.
   */
  private static volatile com.google.b.b.au descriptor = null;
  @java.lang.Override
  protected com.google.b.b.au
      w() {
    if (descriptor == null) {
      descriptor =
          g(
              "com.google.analytics.containertag.proto.Serving$Resource");
    }
    return descriptor;
  }

  /**
   * Any object that is not a Resource goes to super.equals. Lists are compared through their
   * getters, so a null list and an empty one match; singular fields must agree in presence, and
   * their values count only when present.
   */
  @java.lang.Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Resource)) {
      return super.equals(obj);
    }
    Resource other = (Resource) obj;

    boolean result = true;
    result = result && getStringsList()
        .equals(other.getStringsList());
    result = result && getPropertiesList()
        .equals(other.getPropertiesList());
    result = result && getRulesList()
        .equals(other.getRulesList());
    result = result && getMacrosList()
        .equals(other.getMacrosList());
    result = result && getTagsList()
        .equals(other.getTagsList());
    result = result && getPredicatesList()
        .equals(other.getPredicatesList());
    result = result && getConditionsList()
        .equals(other.getConditionsList());
    result = result && (hasIdentifier() == other.hasIdentifier());
    if (hasIdentifier()) {
      result = result && (getIdentifier()
          .equals(other.getIdentifier()));
    }
    result = result && (hasCategory() == other.hasCategory());
    if (hasCategory()) {
      result = result && (getCategory()
          .equals(other.getCategory()));
    }
    result = result && (hasLabel() == other.hasLabel());
    if (hasLabel()) {
      result = result && (getLabel()
          .equals(other.getLabel()));
    }
    result = result && (hasDescription() == other.hasDescription());
    if (hasDescription()) {
      result = result && (getDescription()
          .equals(other.getDescription()));
    }
    result = result && (hasAttributes() == other.hasAttributes());
    if (hasAttributes()) {
      result = result && (getAttributes()
          .equals(other.getAttributes()));
    }
    result = result && (hasRatio() == other.hasRatio());
    if (hasRatio()) {
      // floatToIntBits makes NaN equal to NaN and tells 0.0 from -0.0, matching the hashing of
      // ratio below.
      result = result && (Float.floatToIntBits(getRatio()) == Float.floatToIntBits(other.getRatio()));
    }
    result = result && (hasEnabled() == other.hasEnabled());
    if (hasEnabled()) {
      result = result && (isEnabled()
          == other.isEnabled());
    }
    result = result && getAliasesList()
        .equals(other.getAliasesList());
    result = result && (hasPriority() == other.hasPriority());
    if (hasPriority()) {
      result = result && (getPriority()
          == other.getPriority());
    }
    return result;
  }

  /**
   * Starts at 41 and, for each non-empty list or present field, sets hash to (37 * hash +
   * fieldNumber) * 53 + valueHash. With only strings set: (37 * 41 + 1) * 53 = 1518 * 53 = 80454,
   * plus the list's hash. The int arithmetic wraps on overflow.
   */
  @java.lang.Override
  public int hashCode() {
    int hash = 41;
    if (getStringsCount() > 0) {
      hash = (37 * hash + 1) * 53 + getStringsList().hashCode();
    }
    if (getPropertiesCount() > 0) {
      hash = (37 * hash + 2) * 53 + getPropertiesList().hashCode();
    }
    if (getRulesCount() > 0) {
      hash = (37 * hash + 3) * 53 + getRulesList().hashCode();
    }
    if (getMacrosCount() > 0) {
      hash = (37 * hash + 4) * 53 + getMacrosList().hashCode();
    }
    if (getTagsCount() > 0) {
      hash = (37 * hash + 5) * 53 + getTagsList().hashCode();
    }
    if (getPredicatesCount() > 0) {
      hash = (37 * hash + 6) * 53 + getPredicatesList().hashCode();
    }
    if (getConditionsCount() > 0) {
      hash = (37 * hash + 7) * 53 + getConditionsList().hashCode();
    }
    if (hasIdentifier()) {
      hash = (37 * hash + 9) * 53 + getIdentifier().hashCode();
    }
    if (hasCategory()) {
      hash = (37 * hash + 10) * 53 + getCategory().hashCode();
    }
    if (hasLabel()) {
      hash = (37 * hash + 12) * 53 + getLabel().hashCode();
    }
    if (hasDescription()) {
      hash = (37 * hash + 13) * 53 + getDescription().hashCode();
    }
    if (hasAttributes()) {
      hash = (37 * hash + 14) * 53 + getAttributes().hashCode();
    }
    if (hasRatio()) {
      hash = (37 * hash + 15) * 53 + Float.floatToIntBits(
          getRatio());
    }
    if (hasEnabled()) {
      // The boolean goes through ai.a rather than Boolean.hashCode.
      hash = (37 * hash + 18) * 53 + com.google.b.b.ai.a(
          isEnabled());
    }
    if (getAliasesCount() > 0) {
      hash = (37 * hash + 16) * 53 + getAliasesList().hashCode();
    }
    if (hasPriority()) {
      hash = (37 * hash + 17) * 53 + getPriority();
    }
    // s.hashCode() is folded in last, after every field.
    hash = (29 * hash) + s.hashCode();
    return hash;
  }

  /**
   * No separate builder class exists: the returned instance is the mutable message itself,
   * starting with no fields set.
   */
  public static Resource newBuilder() {
    return new Resource();
  }
  public Resource newBuilderForType() {
    return new Resource();
  }

  /**
   * Builds the copy by merging this into an empty instance, so byte-array string fields are copied
   * while String values and list elements go through mergeFrom's rules.
   */
  public Resource copyInstance() {
    return newBuilderForType().mergeFrom(this);
  }

  /**
   * Returns every field to its initializer state and clears all eight presence bits; label takes
   * the default instance's value, and a private attributes instance is cleared in place.
   */
  public Resource clearAllFields() {
    aN();
    super.x();
    strings = null;
    properties = null;
    rules = null;
    macros = null;
    tags = null;
    predicates = null;
    conditions = null;
    identifier = com.google.b.b.ai.a;
    presenceBits = (presenceBits & ~0x00000001);
    category = com.google.b.b.ai.a;
    presenceBits = (presenceBits & ~0x00000002);
    label = getDefaultInstance().getLabelBytes();
    presenceBits = (presenceBits & ~0x00000004);
    description = com.google.b.b.ai.a;
    presenceBits = (presenceBits & ~0x00000008);
    if (attributes != Attributes.getDefaultInstance()) {
      attributes.clearAllFields();
    }
    presenceBits = (presenceBits & ~0x00000010);
    ratio = 0F;
    presenceBits = (presenceBits & ~0x00000020);
    enabled = false;
    presenceBits = (presenceBits & ~0x00000040);
    aliases = null;
    priority = 0;
    presenceBits = (presenceBits & ~0x00000080);
    return this;
  }

  /**
   * Merging a message into itself is rejected before anything changes.
   */
  public Resource mergeFrom(Resource other) {
    if (this == other) {
      throw new IllegalArgumentException("mergeFrom(message) called on the same message.");
    }
    aN();
    // Merging the shared default returns at once; any other empty message still passes through
    // each check below without changing a field.
    if (other == getDefaultInstance()) return this;
    // Repeated fields are appended, not replaced: merging strings ["a"] into a message holding
    // ["b"] gives ["b", "a"].
    if (other.strings != null && !other.strings.isEmpty()) {
      ensureStrings();
      strings.a(other.strings);
    }
    if (other.properties != null && !other.properties.isEmpty()) {
      ensureProperties();
      com.google.b.b.d.a(
          other.properties, properties);
    }
    if (other.rules != null && !other.rules.isEmpty()) {
      ensureRules();
      com.google.b.b.d.a(
          other.rules, rules);
    }
    if (other.macros != null && !other.macros.isEmpty()) {
      ensureMacros();
      com.google.b.b.d.a(
          other.macros, macros);
    }
    if (other.tags != null && !other.tags.isEmpty()) {
      ensureTags();
      com.google.b.b.d.a(
          other.tags, tags);
    }
    if (other.predicates != null && !other.predicates.isEmpty()) {
      ensurePredicates();
      com.google.b.b.d.a(
          other.predicates, predicates);
    }
    if (other.conditions != null && !other.conditions.isEmpty()) {
      ensureConditions();
      com.google.b.b.d.a(
          other.conditions, conditions);
    }
    if (other.hasIdentifier()) {
      presenceBits |= 0x00000001;
      // A String is shared as is; a byte array is copied so that later writes to the other
      // message's array do not reach this one.
      if (other.identifier instanceof String) {
        identifier = other.identifier;
      } else {
        byte[] ba = (byte[]) other.identifier;
        identifier = Arrays.copyOf(ba, ba.length);
      }
    }
    if (other.hasCategory()) {
      presenceBits |= 0x00000002;
      if (other.category instanceof String) {
        category = other.category;
      } else {
        byte[] ba = (byte[]) other.category;
        category = Arrays.copyOf(ba, ba.length);
      }
    }
    if (other.hasLabel()) {
      presenceBits |= 0x00000004;
      if (other.label instanceof String) {
        label = other.label;
      } else {
        byte[] ba = (byte[]) other.label;
        label = Arrays.copyOf(ba, ba.length);
      }
    }
    if (other.hasDescription()) {
      presenceBits |= 0x00000008;
      if (other.description instanceof String) {
        description = other.description;
      } else {
        byte[] ba = (byte[]) other.description;
        description = Arrays.copyOf(ba, ba.length);
      }
    }
    // Attributes are merged field by field into a private instance, not replaced, and bit 0x10 is
    // set afterwards.
    if (other.hasAttributes()) {
      ensureAttributes();
      attributes.mergeFrom(other.getAttributes());
      presenceBits |= 0x00000010;
    }
    // Singular scalars go through their setters, which set the presence bit, so the other
    // message's value overwrites this one's.
    if (other.hasRatio()) {
      setRatio(other.getRatio());
    }
    if (other.aliases != null && !other.aliases.isEmpty()) {
      ensureAliases();
      aliases.a(other.aliases);
    }
    if (other.hasPriority()) {
      setPriority(other.getPriority());
    }
    if (other.hasEnabled()) {
      setEnabled(other.isEnabled());
    }
    // Runs on every merge except the two early exits above.
    s = s.c(other.s);
    return this;
  }
  /**
   * Reads tags until a zero tag or until the four-argument a returns false. An IOException gives
   * false, but fields read before the failure stay set in this message.
   */
  @java.lang.Override
  public boolean a(
      com.google.b.b.l input,
      com.google.b.b.r extensionRegistry) {
    boolean success = true;
    aN();
    try {
      // Tags not matched by a case go to the default branch, which passes them to the
      // four-argument a with unknownFieldsCodedOutput.
      com.google.b.b.k unknownFieldsCodedBuilder =
          com.google.b.b.h.l();
      com.google.b.b.o unknownFieldsCodedOutput =
          com.google.b.b.o.a(
              unknownFieldsCodedBuilder);
      boolean done = false;
      while (!done) {
        int tag = input.a();
        // The default branch comes first in the source, but Java matches case labels whatever
        // their order.
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!a(input, unknownFieldsCodedOutput,
                                     extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is (1 << 3) | 2: field 1 with a length-prefixed value, appended to strings.
          case 10: {
            ensureStrings();
            strings.a(input.o());
            break;
          }
          // Tag 18 is (2 << 3) | 2; the element is appended first and then filled from input, so
          // each occurrence adds one element.
          case 18: {
            input.a(
                addProperties(), extensionRegistry);
            break;
          }
          case 26: {
            input.a(addRules(), extensionRegistry);
            break;
          }
          case 34: {
            input.a(addMacros(), extensionRegistry);
            break;
          }
          case 42: {
            input.a(addTags(), extensionRegistry);
            break;
          }
          case 50: {
            input.a(
                addPredicates(), extensionRegistry);
            break;
          }
          case 58: {
            input.a(addConditions(), extensionRegistry);
            break;
          }
          // Tag 74 is (9 << 3) | 2; the value read is stored as is, and decoding waits for
          // getIdentifier.
          case 74: {
            presenceBits |= 0x00000001;
            identifier = input.o();
            break;
          }
          case 82: {
            presenceBits |= 0x00000002;
            category = input.o();
            break;
          }
          case 98: {
            presenceBits |= 0x00000004;
            label = input.o();
            break;
          }
          case 106: {
            presenceBits |= 0x00000008;
            description = input.o();
            break;
          }
          // Tag 114 is (14 << 3) | 2; later occurrences of field 14 read into the same private
          // instance, merging with earlier ones instead of replacing them.
          case 114: {
            if (attributes == Attributes.getDefaultInstance()) {
              attributes = Attributes.create();
            }
            presenceBits |= 0x00000010;
            input.a(
                attributes, extensionRegistry);
            break;
          }
          // Tag 125 is (15 << 3) | 5, a 32-bit fixed-width value read into ratio.
          case 125: {
            presenceBits |= 0x00000020;
            ratio = input.e();
            break;
          }
          // Tag 130 is (16 << 3) | 2, one alias string per occurrence.
          case 130: {
            ensureAliases();
            aliases.a(input.o());
            break;
          }
          // Tag 136 is (17 << 3) | 0, a varint read into priority.
          case 136: {
            presenceBits |= 0x00000080;
            priority = input.h();
            break;
          }
          // Tag 144 is (18 << 3) | 0, a varint read into enabled.
          case 144: {
            presenceBits |= 0x00000040;
            enabled = input.k();
            break;
          }
        }
      }
      // The output is flushed before its builder's contents are taken, so nothing still buffered
      // is lost.
      unknownFieldsCodedOutput.a();
      s = unknownFieldsCodedBuilder.a();
    } catch (IOException e) {
      success = false;
    }
    return success;
  }

  @java.lang.Override
  public Object clone() {  return copyInstance(); }

  static {
    // Order matters: the instance is built, given its attributes default, passed to aM(), and only
    // then handed to d.a to make PARSER.
    defaultInstance = new Resource(true);
    defaultInstance.initFields();
    defaultInstance.aM();
    PARSER = com.google.b.b.d.a(defaultInstance);
  }
}
