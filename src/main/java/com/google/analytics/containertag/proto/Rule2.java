/*
 * Holds ten repeated int32 lists, paired as positive and negative predicate, condition, tag, macro
 * and block ids, and moves them to and from the protobuf wire format. Each list stays null until
 * it is first written. Read accessors turn null into an empty unmodifiable list, while mutators
 * call aN() and then create the ArrayList on demand. Parsing in a(input, registry) appends values
 * in stream order and accepts each field either one value per tag or as a packed run; every other
 * tag goes to the four-argument a. Writing in b() emits one tagged value per element and compares
 * the written length with aP(), so j() has to size an unchanged message before b() runs. A shared
 * DEFAULT_INSTANCE, built without running initFields in its constructor, seeds PARSER and makes
 * mergeFrom return early.
 */
package com.google.analytics.containertag.proto;

/**
 * The one- and two-letter overrides just below each forward to a named method of this class, so
 * changing clearAll, copy, newInstance or getDefaultInstanceView changes them too.
 */
public final class Rule2 extends com.google.b.b.ae
    implements com.google.b.b.ax {

  /**
   * These numbers reappear as literal tags in the parse switch, as number × 8 plus wire type 0 or
   * 2. Field 1 gives cases 8 and 10, and field 10 gives cases 80 and 82, so renumbering a field
   * means editing those case labels as well.
   */
  public static final int POSITIVE_PREDICATE_IDS_FIELD_NUMBER = 1;
  public static final int NEGATIVE_PREDICATE_IDS_FIELD_NUMBER = 2;
  public static final int POSITIVE_CONDITION_IDS_FIELD_NUMBER = 3;
  public static final int NEGATIVE_CONDITION_IDS_FIELD_NUMBER = 4;
  public static final int POSITIVE_TAG_IDS_FIELD_NUMBER = 5;
  public static final int NEGATIVE_TAG_IDS_FIELD_NUMBER = 6;
  public static final int POSITIVE_MACRO_IDS_FIELD_NUMBER = 7;
  public static final int NEGATIVE_MACRO_IDS_FIELD_NUMBER = 8;
  public static final int POSITIVE_BLOCK_IDS_FIELD_NUMBER = 9;
  public static final int NEGATIVE_BLOCK_IDS_FIELD_NUMBER = 10;

  /**
   * A() and x() both reset this message through clearAll, which returns this, so the caller gets
   * back the same object and not a new one.
   */
  @Override
  public com.google.b.b.ax A() {
    return clearAll();
  }

  /**
   * Returns a newly allocated empty Rule2, not the shared default instance.
   */
  @Override
  public com.google.b.b.ax B() {
    return newInstance();
  }

  /**
   * The cast means passing any ae that is not a Rule2 throws ClassCastException. Passing this
   * message itself throws IllegalArgumentException inside mergeFrom.
   */
  @Override
  public com.google.b.b.ae a(
      com.google.b.b.ae other) {
    return mergeFrom((Rule2) other);
  }

  /**
   * The copy gets new ArrayLists that mergeFrom fills, so later edits to either message leave the
   * other's lists alone.
   */
  @Override
  public Object clone() {
    return copy();
  }

  /**
   * r() and y() both hand back the single static DEFAULT_INSTANCE and never allocate.
   */
  @Override
  public com.google.b.b.au r() {
    return getDefaultInstanceView();
  }

  @Override
  public com.google.b.b.ae x() {
    return clearAll();
  }

  @Override
  public com.google.b.b.ae y() {
    return getDefaultInstanceView();
  }

  /**
   * Same result as clone(), typed as ax.
   */
  @Override
  public com.google.b.b.ax z() {
    return copy();
  }

  private static final long serialVersionUID = 0L;

  /**
   * Null until the first w() call stores the looked-up value. It is volatile, so a value one
   * thread writes is visible to others on their next read.
   */
  private static volatile com.google.b.b.au descriptor = null;

  /**
   * create() and newInstance() both use this constructor. Because initFields is empty, every list
   * starts null.
   */
  private Rule2() {
    initFields();
  }
  /**
   * Skips initFields. In this class it builds only DEFAULT_INSTANCE, and the static block then
   * calls initFields on that instance itself.
   */
  private Rule2(boolean noInit) {}

  /**
   * Ignores the receiver's contents: the result starts with all ten lists null, whichever message
   * it is called on.
   */
  public Rule2 newInstance() {
    return new Rule2();
  }

  /**
   * Static twin of newInstance for callers that hold no instance.
   */
  public static Rule2 create() {
    return new Rule2();
  }

  // field 1: repeated int32
  private java.util.List<Integer> positivePredicateIds = null;

  // field 2: repeated int32
  private java.util.List<Integer> negativePredicateIds = null;

  // field 3: repeated int32
  private java.util.List<Integer> positiveConditionIds = null;

  // field 4: repeated int32
  private java.util.List<Integer> negativeConditionIds = null;

  // field 5: repeated int32
  private java.util.List<Integer> positiveTagIds = null;

  // field 6: repeated int32
  private java.util.List<Integer> negativeTagIds = null;

  // field 7: repeated int32
  private java.util.List<Integer> positiveMacroIds = null;

  // field 8: repeated int32
  private java.util.List<Integer> negativeMacroIds = null;

  // field 9: repeated int32
  private java.util.List<Integer> positiveBlockIds = null;

  // field 10: repeated int32
  private java.util.List<Integer> negativeBlockIds = null;

  /**
   * Nothing to set up, because each list already starts null from its field initializer, and null
   * stands for an empty field everywhere in this class.
   */
  private void initFields() {}

  /**
   * Every call returns the same object, and mergeFrom tests against it by identity.
   */
  public static Rule2 getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final Rule2 getDefaultInstanceView() {
    return DEFAULT_INSTANCE;
  }
  /**
   * Java runs static initializers in textual order, so this field and the block below finish
   * before PARSER is built further down. Moving PARSER above them would hand d.a a null instance.
   */
  private static final Rule2 DEFAULT_INSTANCE =
      new Rule2(true);
  static {
    DEFAULT_INSTANCE.initFields();
    DEFAULT_INSTANCE.aM();
  }

  /**
   * Reads the static PARSER field on each call, so it returns whatever value that field holds at
   * the time.
   */
  @Override
  public com.google.b.b.ay<Rule2> c() {
    return PARSER;
  }

  public static com.google.b.b.ay<Rule2> PARSER =
      com.google.b.b.d.a(DEFAULT_INSTANCE);

  // field 1: repeated int32
  private void ensurePositivePredicateIdsIsMutable() {
    // Allocation waits for the first write, so a message that never gets a value here keeps null,
    // and the count and list getters report that as empty.
    if (positivePredicateIds == null) {
      positivePredicateIds = new java.util.ArrayList<Integer>();
    }

  }
  /**
   * Returns a read-only view rather than a copy, so later adds on this message show through it.
   * Writing through the view throws UnsupportedOperationException.
   */
  public java.util.List<Integer> getPositivePredicateIdsList() {
    return positivePredicateIds == null ? java.util.Collections.<Integer>emptyList() :
                 java.util.Collections.<Integer>unmodifiableList(positivePredicateIds);
  }
  /**
   * Hands out the backing list itself, so edits made through it skip the aN() call that the other
   * mutators make each time. After clearPositivePredicateIds, a list already handed out keeps its
   * elements but is no longer attached to this message.
   */
  public java.util.List<Integer> getPositivePredicateIdsMutable() {
aN();
ensurePositivePredicateIdsIsMutable(); return positivePredicateIds;
  }
  /**
   * A null field counts as 0, which matches the empty list returned by
   * getPositivePredicateIdsList.
   */
  public int getPositivePredicateIdsCount() {
    return positivePredicateIds == null ? 0 : positivePredicateIds.size();
  }
  /**
   * If nothing was ever added, the field is null and any index throws NullPointerException.
   * Otherwise an index outside 0 to count minus 1 throws IndexOutOfBoundsException. The stored
   * Integer is unboxed on return.
   */
  public int getPositivePredicateIds(int index) {
     return positivePredicateIds.get(index);
  }
  /**
   * Only replaces an existing element. On a null field, ensure creates an empty list and set then
   * throws IndexOutOfBoundsException for every index. Example: with [4, 9],
   * setPositivePredicateIds(1, 7) leaves [4, 7].
   */
  public Rule2 setPositivePredicateIds(
      int index, int value) {
aN();
ensurePositivePredicateIdsIsMutable();
    positivePredicateIds.set(index, value);
    return this;
  }
  /**
   * Appends at the end, keeping insertion order and duplicates. Adding 3 twice to [3] gives [3, 3,
   * 3].
   */
  public Rule2 addPositivePredicateIds(int value) {

aN();
ensurePositivePredicateIdsIsMutable();
    positivePredicateIds.add(Integer.valueOf(value));
    return this;
  }
  /**
   * The list is created before d.a is called, so d.a always receives a non-null target, even when
   * this field was empty.
   */
  public Rule2 addAllPositivePredicateIds(
      Iterable<? extends Integer> values) {

aN();
ensurePositivePredicateIdsIsMutable();
com.google.b.b.d.a(values, positivePredicateIds);
    return this;
  }
  /**
   * Sets the field back to null instead of emptying the list in place, so
   * getPositivePredicateIdsCount becomes 0.
   */
  public Rule2 clearPositivePredicateIds() {

aN();
positivePredicateIds = null;
    return this;
  }

  // field 2: repeated int32
  private void ensureNegativePredicateIdsIsMutable() {
    // Same lazy allocation as field 1: the first write creates the list, and
    // clearNegativePredicateIds sets it back to null.
    if (negativePredicateIds == null) {
      negativePredicateIds = new java.util.ArrayList<Integer>();
    }

  }
  /**
   * A null field yields Collections.emptyList(). Otherwise the result is an unmodifiable view that
   * follows later changes.
   */
  public java.util.List<Integer> getNegativePredicateIdsList() {
    return negativePredicateIds == null ? java.util.Collections.<Integer>emptyList() :
                 java.util.Collections.<Integer>unmodifiableList(negativePredicateIds);
  }
  /**
   * Returns the live list after one aN() call, so changes made through it bypass the aN() that the
   * other mutators call first.
   */
  public java.util.List<Integer> getNegativePredicateIdsMutable() {
aN();
ensureNegativePredicateIdsIsMutable(); return negativePredicateIds;
  }
  public int getNegativePredicateIdsCount() {
    return negativePredicateIds == null ? 0 : negativePredicateIds.size();
  }
  /**
   * Throws NullPointerException while the field is still null, and IndexOutOfBoundsException for a
   * bad index once it exists.
   */
  public int getNegativePredicateIds(int index) {
     return negativePredicateIds.get(index);
  }
  /**
   * Replaces in place only. A fresh empty list from ensure makes every index out of range.
   */
  public Rule2 setNegativePredicateIds(
      int index, int value) {
aN();
ensureNegativePredicateIdsIsMutable();
    negativePredicateIds.set(index, value);
    return this;
  }
  /**
   * Duplicates are kept and order follows the calls.
   */
  public Rule2 addNegativePredicateIds(int value) {

aN();
ensureNegativePredicateIdsIsMutable();
    negativePredicateIds.add(Integer.valueOf(value));
    return this;
  }
  public Rule2 addAllNegativePredicateIds(
      Iterable<? extends Integer> values) {

aN();
ensureNegativePredicateIdsIsMutable();
com.google.b.b.d.a(values, negativePredicateIds);
    return this;
  }
  /**
   * A list obtained earlier from getNegativePredicateIdsMutable keeps its contents but is detached
   * from this message.
   */
  public Rule2 clearNegativePredicateIds() {

aN();
negativePredicateIds = null;
    return this;
  }

  // field 3: repeated int32
  private void ensurePositiveConditionIdsIsMutable() {
    // Same lazy pattern as the predicate fields: null until the first write.
    if (positiveConditionIds == null) {
      positiveConditionIds = new java.util.ArrayList<Integer>();
    }

  }
  /**
   * Null maps to an empty list, so callers never need a null check.
   */
  public java.util.List<Integer> getPositiveConditionIdsList() {
    return positiveConditionIds == null ? java.util.Collections.<Integer>emptyList() :
                 java.util.Collections.<Integer>unmodifiableList(positiveConditionIds);
  }
  /**
   * The caller shares the backing list with this message until the next clearPositiveConditionIds
   * or clearAll.
   */
  public java.util.List<Integer> getPositiveConditionIdsMutable() {
aN();
ensurePositiveConditionIdsIsMutable(); return positiveConditionIds;
  }
  public int getPositiveConditionIdsCount() {
    return positiveConditionIds == null ? 0 : positiveConditionIds.size();
  }
  /**
   * Needs at least one element added earlier, or the null field throws NullPointerException.
   */
  public int getPositiveConditionIds(int index) {
     return positiveConditionIds.get(index);
  }
  /**
   * Example: with [10, 20, 30], setPositiveConditionIds(2, 5) leaves [10, 20, 5]. Index 3 would
   * throw IndexOutOfBoundsException.
   */
  public Rule2 setPositiveConditionIds(
      int index, int value) {
aN();
ensurePositiveConditionIdsIsMutable();
    positiveConditionIds.set(index, value);
    return this;
  }
  public Rule2 addPositiveConditionIds(int value) {

aN();
ensurePositiveConditionIdsIsMutable();
    positiveConditionIds.add(Integer.valueOf(value));
    return this;
  }
  public Rule2 addAllPositiveConditionIds(
      Iterable<? extends Integer> values) {

aN();
ensurePositiveConditionIdsIsMutable();
com.google.b.b.d.a(values, positiveConditionIds);
    return this;
  }
  /**
   * Back to null, so j() skips this field entirely and b() writes nothing for it.
   */
  public Rule2 clearPositiveConditionIds() {

aN();
positiveConditionIds = null;
    return this;
  }

  // field 4: repeated int32
  private void ensureNegativeConditionIdsIsMutable() {
    // Same lazy allocation as the fields above.
    if (negativeConditionIds == null) {
      negativeConditionIds = new java.util.ArrayList<Integer>();
    }

  }
  public java.util.List<Integer> getNegativeConditionIdsList() {
    return negativeConditionIds == null ? java.util.Collections.<Integer>emptyList() :
                 java.util.Collections.<Integer>unmodifiableList(negativeConditionIds);
  }
  public java.util.List<Integer> getNegativeConditionIdsMutable() {
aN();
ensureNegativeConditionIdsIsMutable(); return negativeConditionIds;
  }
  public int getNegativeConditionIdsCount() {
    return negativeConditionIds == null ? 0 : negativeConditionIds.size();
  }
  /**
   * NullPointerException before the first add, IndexOutOfBoundsException for a bad index
   * afterward.
   */
  public int getNegativeConditionIds(int index) {
     return negativeConditionIds.get(index);
  }
  public Rule2 setNegativeConditionIds(
      int index, int value) {
aN();
ensureNegativeConditionIdsIsMutable();
    negativeConditionIds.set(index, value);
    return this;
  }
  public Rule2 addNegativeConditionIds(int value) {

aN();
ensureNegativeConditionIdsIsMutable();
    negativeConditionIds.add(Integer.valueOf(value));
    return this;
  }
  public Rule2 addAllNegativeConditionIds(
      Iterable<? extends Integer> values) {

aN();
ensureNegativeConditionIdsIsMutable();
com.google.b.b.d.a(values, negativeConditionIds);
    return this;
  }
  /**
   * Resets to null and detaches any list handed out earlier.
   */
  public Rule2 clearNegativeConditionIds() {

aN();
negativeConditionIds = null;
    return this;
  }

  // field 5: repeated int32
  private void ensurePositiveTagIdsIsMutable() {
    // Same lazy allocation: the first write creates the list.
    if (positiveTagIds == null) {
      positiveTagIds = new java.util.ArrayList<Integer>();
    }

  }
  public java.util.List<Integer> getPositiveTagIdsList() {
    return positiveTagIds == null ? java.util.Collections.<Integer>emptyList() :
                 java.util.Collections.<Integer>unmodifiableList(positiveTagIds);
  }
  public java.util.List<Integer> getPositiveTagIdsMutable() {
aN();
ensurePositiveTagIdsIsMutable(); return positiveTagIds;
  }
  /**
   * A null field counts as 0.
   */
  public int getPositiveTagIdsCount() {
    return positiveTagIds == null ? 0 : positiveTagIds.size();
  }
  public int getPositiveTagIds(int index) {
     return positiveTagIds.get(index);
  }
  public Rule2 setPositiveTagIds(
      int index, int value) {
aN();
ensurePositiveTagIdsIsMutable();
    positiveTagIds.set(index, value);
    return this;
  }
  /**
   * Example: adding 4 to [1, 2] gives [1, 2, 4]. Values are never sorted or deduplicated.
   */
  public Rule2 addPositiveTagIds(int value) {

aN();
ensurePositiveTagIdsIsMutable();
    positiveTagIds.add(Integer.valueOf(value));
    return this;
  }
  public Rule2 addAllPositiveTagIds(
      Iterable<? extends Integer> values) {

aN();
ensurePositiveTagIdsIsMutable();
com.google.b.b.d.a(values, positiveTagIds);
    return this;
  }
  /**
   * Back to null, which equals and hashCode treat the same as an empty list.
   */
  public Rule2 clearPositiveTagIds() {

aN();
positiveTagIds = null;
    return this;
  }

  // field 6: repeated int32
  private void ensureNegativeTagIdsIsMutable() {
    // Same lazy allocation as the fields above.
    if (negativeTagIds == null) {
      negativeTagIds = new java.util.ArrayList<Integer>();
    }

  }
  public java.util.List<Integer> getNegativeTagIdsList() {
    return negativeTagIds == null ? java.util.Collections.<Integer>emptyList() :
                 java.util.Collections.<Integer>unmodifiableList(negativeTagIds);
  }
  public java.util.List<Integer> getNegativeTagIdsMutable() {
aN();
ensureNegativeTagIdsIsMutable(); return negativeTagIds;
  }
  public int getNegativeTagIdsCount() {
    return negativeTagIds == null ? 0 : negativeTagIds.size();
  }
  public int getNegativeTagIds(int index) {
     return negativeTagIds.get(index);
  }
  /**
   * Needs an existing element at index, since the list never grows here.
   */
  public Rule2 setNegativeTagIds(
      int index, int value) {
aN();
ensureNegativeTagIdsIsMutable();
    negativeTagIds.set(index, value);
    return this;
  }
  public Rule2 addNegativeTagIds(int value) {

aN();
ensureNegativeTagIdsIsMutable();
    negativeTagIds.add(Integer.valueOf(value));
    return this;
  }
  public Rule2 addAllNegativeTagIds(
      Iterable<? extends Integer> values) {

aN();
ensureNegativeTagIdsIsMutable();
com.google.b.b.d.a(values, negativeTagIds);
    return this;
  }
  public Rule2 clearNegativeTagIds() {

aN();
negativeTagIds = null;
    return this;
  }

  // field 7: repeated int32
  private void ensurePositiveMacroIdsIsMutable() {
    // Same lazy allocation as the fields above.
    if (positiveMacroIds == null) {
      positiveMacroIds = new java.util.ArrayList<Integer>();
    }

  }
  public java.util.List<Integer> getPositiveMacroIdsList() {
    return positiveMacroIds == null ? java.util.Collections.<Integer>emptyList() :
                 java.util.Collections.<Integer>unmodifiableList(positiveMacroIds);
  }
  /**
   * Live backing list; clearAll later detaches it.
   */
  public java.util.List<Integer> getPositiveMacroIdsMutable() {
aN();
ensurePositiveMacroIdsIsMutable(); return positiveMacroIds;
  }
  public int getPositiveMacroIdsCount() {
    return positiveMacroIds == null ? 0 : positiveMacroIds.size();
  }
  /**
   * Same failure cases as the other indexed getters: NullPointerException before the first add,
   * IndexOutOfBoundsException for a bad index.
   */
  public int getPositiveMacroIds(int index) {
     return positiveMacroIds.get(index);
  }
  public Rule2 setPositiveMacroIds(
      int index, int value) {
aN();
ensurePositiveMacroIdsIsMutable();
    positiveMacroIds.set(index, value);
    return this;
  }
  public Rule2 addPositiveMacroIds(int value) {

aN();
ensurePositiveMacroIdsIsMutable();
    positiveMacroIds.add(Integer.valueOf(value));
    return this;
  }
  public Rule2 addAllPositiveMacroIds(
      Iterable<? extends Integer> values) {

aN();
ensurePositiveMacroIdsIsMutable();
com.google.b.b.d.a(values, positiveMacroIds);
    return this;
  }
  public Rule2 clearPositiveMacroIds() {

aN();
positiveMacroIds = null;
    return this;
  }

  // field 8: repeated int32
  private void ensureNegativeMacroIdsIsMutable() {
    // Same lazy allocation as the fields above.
    if (negativeMacroIds == null) {
      negativeMacroIds = new java.util.ArrayList<Integer>();
    }

  }
  public java.util.List<Integer> getNegativeMacroIdsList() {
    return negativeMacroIds == null ? java.util.Collections.<Integer>emptyList() :
                 java.util.Collections.<Integer>unmodifiableList(negativeMacroIds);
  }
  public java.util.List<Integer> getNegativeMacroIdsMutable() {
aN();
ensureNegativeMacroIdsIsMutable(); return negativeMacroIds;
  }
  public int getNegativeMacroIdsCount() {
    return negativeMacroIds == null ? 0 : negativeMacroIds.size();
  }
  public int getNegativeMacroIds(int index) {
     return negativeMacroIds.get(index);
  }
  public Rule2 setNegativeMacroIds(
      int index, int value) {
aN();
ensureNegativeMacroIdsIsMutable();
    negativeMacroIds.set(index, value);
    return this;
  }
  public Rule2 addNegativeMacroIds(int value) {

aN();
ensureNegativeMacroIdsIsMutable();
    negativeMacroIds.add(Integer.valueOf(value));
    return this;
  }
  /**
   * Values are appended after any already present, in the iteration order of values.
   */
  public Rule2 addAllNegativeMacroIds(
      Iterable<? extends Integer> values) {

aN();
ensureNegativeMacroIdsIsMutable();
com.google.b.b.d.a(values, negativeMacroIds);
    return this;
  }
  public Rule2 clearNegativeMacroIds() {

aN();
negativeMacroIds = null;
    return this;
  }

  // field 9: repeated int32
  private void ensurePositiveBlockIdsIsMutable() {
    // Same lazy allocation as the fields above.
    if (positiveBlockIds == null) {
      positiveBlockIds = new java.util.ArrayList<Integer>();
    }

  }
  public java.util.List<Integer> getPositiveBlockIdsList() {
    return positiveBlockIds == null ? java.util.Collections.<Integer>emptyList() :
                 java.util.Collections.<Integer>unmodifiableList(positiveBlockIds);
  }
  public java.util.List<Integer> getPositiveBlockIdsMutable() {
aN();
ensurePositiveBlockIdsIsMutable(); return positiveBlockIds;
  }
  public int getPositiveBlockIdsCount() {
    return positiveBlockIds == null ? 0 : positiveBlockIds.size();
  }
  public int getPositiveBlockIds(int index) {
     return positiveBlockIds.get(index);
  }
  /**
   * Only replaces an existing element; it never appends.
   */
  public Rule2 setPositiveBlockIds(
      int index, int value) {
aN();
ensurePositiveBlockIdsIsMutable();
    positiveBlockIds.set(index, value);
    return this;
  }
  public Rule2 addPositiveBlockIds(int value) {

aN();
ensurePositiveBlockIdsIsMutable();
    positiveBlockIds.add(Integer.valueOf(value));
    return this;
  }
  public Rule2 addAllPositiveBlockIds(
      Iterable<? extends Integer> values) {

aN();
ensurePositiveBlockIdsIsMutable();
com.google.b.b.d.a(values, positiveBlockIds);
    return this;
  }
  public Rule2 clearPositiveBlockIds() {

aN();
positiveBlockIds = null;
    return this;
  }

  // field 10: repeated int32
  private void ensureNegativeBlockIdsIsMutable() {
    // Same lazy allocation as the last field in number order.
    if (negativeBlockIds == null) {
      negativeBlockIds = new java.util.ArrayList<Integer>();
    }

  }
  public java.util.List<Integer> getNegativeBlockIdsList() {
    return negativeBlockIds == null ? java.util.Collections.<Integer>emptyList() :
                 java.util.Collections.<Integer>unmodifiableList(negativeBlockIds);
  }
  public java.util.List<Integer> getNegativeBlockIdsMutable() {
aN();
ensureNegativeBlockIdsIsMutable(); return negativeBlockIds;
  }
  public int getNegativeBlockIdsCount() {
    return negativeBlockIds == null ? 0 : negativeBlockIds.size();
  }
  public int getNegativeBlockIds(int index) {
     return negativeBlockIds.get(index);
  }
  public Rule2 setNegativeBlockIds(
      int index, int value) {
aN();
ensureNegativeBlockIdsIsMutable();
    negativeBlockIds.set(index, value);
    return this;
  }
  public Rule2 addNegativeBlockIds(int value) {

aN();
ensureNegativeBlockIdsIsMutable();
    negativeBlockIds.add(Integer.valueOf(value));
    return this;
  }
  public Rule2 addAllNegativeBlockIds(
      Iterable<? extends Integer> values) {

aN();
ensureNegativeBlockIdsIsMutable();
com.google.b.b.d.a(values, negativeBlockIds);
    return this;
  }
  /**
   * Resets to null like the other clear methods.
   */
  public Rule2 clearNegativeBlockIds() {

aN();
negativeBlockIds = null;
    return this;
  }

  @Override
  public final boolean i() {
    return true;
  }

  /**
   * The new message's lists start null, so ensure gives it fresh ArrayLists and the copy shares no
   * list with this one. Copying the default instance takes mergeFrom's early return and yields an
   * empty message.
   */
  public Rule2 copy() {
    return newInstance().mergeFrom(this);
  }

  /**
   * Appends other's lists onto this one field by field, keeping order and duplicates. Example:
   * positiveTagIds [1, 2] merged with [2, 3] becomes [1, 2, 2, 3]. A null or empty list in other
   * leaves the matching field here untouched, still null if it was null.
   */
  public Rule2 mergeFrom(Rule2 other) {
    // Self-merge is rejected with IllegalArgumentException before aN() runs and before any state
    // changes.
    if (this == other) {
      throw new IllegalArgumentException(
        "mergeFrom(message) called on the same message.");
    }
    aN();
    // Identity test against the shared default instance. When it matches, neither the lists nor s
    // are merged.
    if (other == getDefaultInstance()) return this;
    if (other.positivePredicateIds != null &&
        !other.positivePredicateIds.isEmpty()) {
      // ensure runs only when there is something to add, so merging an empty field never turns a
      // null field into an empty list.
      ensurePositivePredicateIdsIsMutable();
      positivePredicateIds.addAll(other.positivePredicateIds);

    }
    if (other.negativePredicateIds != null &&
        !other.negativePredicateIds.isEmpty()) {
      ensureNegativePredicateIdsIsMutable();
      negativePredicateIds.addAll(other.negativePredicateIds);

    }
    if (other.positiveConditionIds != null &&
        !other.positiveConditionIds.isEmpty()) {
      ensurePositiveConditionIdsIsMutable();
      positiveConditionIds.addAll(other.positiveConditionIds);

    }
    if (other.negativeConditionIds != null &&
        !other.negativeConditionIds.isEmpty()) {
      ensureNegativeConditionIdsIsMutable();
      negativeConditionIds.addAll(other.negativeConditionIds);

    }
    if (other.positiveTagIds != null &&
        !other.positiveTagIds.isEmpty()) {
      ensurePositiveTagIdsIsMutable();
      positiveTagIds.addAll(other.positiveTagIds);

    }
    if (other.negativeTagIds != null &&
        !other.negativeTagIds.isEmpty()) {
      ensureNegativeTagIdsIsMutable();
      negativeTagIds.addAll(other.negativeTagIds);

    }
    if (other.positiveMacroIds != null &&
        !other.positiveMacroIds.isEmpty()) {
      ensurePositiveMacroIdsIsMutable();
      positiveMacroIds.addAll(other.positiveMacroIds);

    }
    if (other.negativeMacroIds != null &&
        !other.negativeMacroIds.isEmpty()) {
      ensureNegativeMacroIdsIsMutable();
      negativeMacroIds.addAll(other.negativeMacroIds);

    }
    if (other.positiveBlockIds != null &&
        !other.positiveBlockIds.isEmpty()) {
      ensurePositiveBlockIdsIsMutable();
      positiveBlockIds.addAll(other.positiveBlockIds);

    }
    if (other.negativeBlockIds != null &&
        !other.negativeBlockIds.isEmpty()) {
      ensureNegativeBlockIdsIsMutable();
      negativeBlockIds.addAll(other.negativeBlockIds);

    }
    s = s.c(other.s);
    return this;
  }

  /**
   * Reads tags until tag 0 or until the four-argument a returns false, appending each value to its
   * list. A field can arrive both unpacked and packed in one stream, and both forms land in the
   * same list in stream order. Returns false on IOException; values appended before the failure
   * stay in the lists and s is left unchanged.
   */
  @Override
  public boolean a(
      com.google.b.b.l input,
      com.google.b.b.r extensionRegistry) {
    aN();
    try {
      // These two locals are created fresh on every call and are the ones handed to the
      // four-argument a for tags this switch does not handle.
      com.google.b.b.k unknownFields =
        com.google.b.b.h.l();
      com.google.b.b.o unknownFieldsCodedOutput =
          com.google.b.b.o.a(
              unknownFields);

      boolean done = false;
      while (!done) {
        // Field numbers start at 1, so no real key can be 0, and tag 0 is taken as the end of the
        // data.
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Java tries every case label before falling back to default, whatever their order, so
          // placing default first does not hide tags 8 to 82.
          default: {
            if (!a(input, unknownFieldsCodedOutput,
                                       extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 with wire type 0 (1 × 8 + 0): one value per tag.
          case 8: {
            if (positivePredicateIds == null) {
              positivePredicateIds = new java.util.ArrayList<Integer>();
            }
            positivePredicateIds.add(Integer.valueOf(input.h()));
            break;
          }
          // Tag 10 is field 1 with wire type 2 (1 × 8 + 2), the packed form, where one length
          // prefix covers a run of values. The loop reads values while input.B() is positive, and
          // the value f returned is passed to g afterwards.
          case 10: {
            int length = input.f(input.w());
            if (positivePredicateIds == null) {
              positivePredicateIds = new java.util.ArrayList<Integer>();
            }
            while (input.B() > 0) {
              positivePredicateIds.add(Integer.valueOf(input.h()));
            }
            input.g(length);
            break;
          }
          // Tags 16 and 18 are field 2 in its single and packed forms (2 × 8 + 0 and 2 × 8 + 2),
          // both appending to the same list.
          case 16: {
            if (negativePredicateIds == null) {
              negativePredicateIds = new java.util.ArrayList<Integer>();
            }
            negativePredicateIds.add(Integer.valueOf(input.h()));
            break;
          }
          case 18: {
            int length = input.f(input.w());
            if (negativePredicateIds == null) {
              negativePredicateIds = new java.util.ArrayList<Integer>();
            }
            while (input.B() > 0) {
              negativePredicateIds.add(Integer.valueOf(input.h()));
            }
            input.g(length);
            break;
          }
          // Tags 24 and 26 are field 3, unpacked and packed.
          case 24: {
            if (positiveConditionIds == null) {
              positiveConditionIds = new java.util.ArrayList<Integer>();
            }
            positiveConditionIds.add(Integer.valueOf(input.h()));
            break;
          }
          case 26: {
            int length = input.f(input.w());
            if (positiveConditionIds == null) {
              positiveConditionIds = new java.util.ArrayList<Integer>();
            }
            while (input.B() > 0) {
              positiveConditionIds.add(Integer.valueOf(input.h()));
            }
            input.g(length);
            break;
          }
          // Tags 32 and 34 are field 4, unpacked and packed.
          case 32: {
            if (negativeConditionIds == null) {
              negativeConditionIds = new java.util.ArrayList<Integer>();
            }
            negativeConditionIds.add(Integer.valueOf(input.h()));
            break;
          }
          case 34: {
            int length = input.f(input.w());
            if (negativeConditionIds == null) {
              negativeConditionIds = new java.util.ArrayList<Integer>();
            }
            while (input.B() > 0) {
              negativeConditionIds.add(Integer.valueOf(input.h()));
            }
            input.g(length);
            break;
          }
          // Tags 40 and 42 are field 5, unpacked and packed.
          case 40: {
            if (positiveTagIds == null) {
              positiveTagIds = new java.util.ArrayList<Integer>();
            }
            positiveTagIds.add(Integer.valueOf(input.h()));
            break;
          }
          case 42: {
            int length = input.f(input.w());
            if (positiveTagIds == null) {
              positiveTagIds = new java.util.ArrayList<Integer>();
            }
            while (input.B() > 0) {
              positiveTagIds.add(Integer.valueOf(input.h()));
            }
            input.g(length);
            break;
          }
          // Tags 48 and 50 are field 6, unpacked and packed.
          case 48: {
            if (negativeTagIds == null) {
              negativeTagIds = new java.util.ArrayList<Integer>();
            }
            negativeTagIds.add(Integer.valueOf(input.h()));
            break;
          }
          case 50: {
            int length = input.f(input.w());
            if (negativeTagIds == null) {
              negativeTagIds = new java.util.ArrayList<Integer>();
            }
            while (input.B() > 0) {
              negativeTagIds.add(Integer.valueOf(input.h()));
            }
            input.g(length);
            break;
          }
          // Tags 56 and 58 are field 7, unpacked and packed.
          case 56: {
            if (positiveMacroIds == null) {
              positiveMacroIds = new java.util.ArrayList<Integer>();
            }
            positiveMacroIds.add(Integer.valueOf(input.h()));
            break;
          }
          case 58: {
            int length = input.f(input.w());
            if (positiveMacroIds == null) {
              positiveMacroIds = new java.util.ArrayList<Integer>();
            }
            while (input.B() > 0) {
              positiveMacroIds.add(Integer.valueOf(input.h()));
            }
            input.g(length);
            break;
          }
          // Tags 64 and 66 are field 8, unpacked and packed.
          case 64: {
            if (negativeMacroIds == null) {
              negativeMacroIds = new java.util.ArrayList<Integer>();
            }
            negativeMacroIds.add(Integer.valueOf(input.h()));
            break;
          }
          case 66: {
            int length = input.f(input.w());
            if (negativeMacroIds == null) {
              negativeMacroIds = new java.util.ArrayList<Integer>();
            }
            while (input.B() > 0) {
              negativeMacroIds.add(Integer.valueOf(input.h()));
            }
            input.g(length);
            break;
          }
          // Tags 72 and 74 are field 9, unpacked and packed.
          case 72: {
            if (positiveBlockIds == null) {
              positiveBlockIds = new java.util.ArrayList<Integer>();
            }
            positiveBlockIds.add(Integer.valueOf(input.h()));
            break;
          }
          case 74: {
            int length = input.f(input.w());
            if (positiveBlockIds == null) {
              positiveBlockIds = new java.util.ArrayList<Integer>();
            }
            while (input.B() > 0) {
              positiveBlockIds.add(Integer.valueOf(input.h()));
            }
            input.g(length);
            break;
          }
          // Tags 80 and 82 are field 10, the highest keys this switch handles.
          case 80: {
            if (negativeBlockIds == null) {
              negativeBlockIds = new java.util.ArrayList<Integer>();
            }
            negativeBlockIds.add(Integer.valueOf(input.h()));
            break;
          }
          case 82: {
            int length = input.f(input.w());
            if (negativeBlockIds == null) {
              negativeBlockIds = new java.util.ArrayList<Integer>();
            }
            while (input.B() > 0) {
              negativeBlockIds.add(Integer.valueOf(input.h()));
            }
            input.g(length);
            break;
          }
        }
      }
      unknownFieldsCodedOutput.a();
      // Reached only when the loop ends without IOException. s is overwritten with a value from
      // this call's local unknownFields instead of being combined with its old value.
      s = unknownFields.a();
    } catch (java.io.IOException e) {
      return false;
    }
    return true;
  }

  /**
   * Writes fields in number order, 1 to 10. Each element is written as its own tagged value, never
   * packed, even though parsing also accepts the packed form. After the lists, output.c(s) is
   * written.
   */
  @Override
  public void b(com.google.b.b.o output)
                      throws java.io.IOException {
    int startPosition = output.d();
    // A null field writes nothing, exactly like an empty list.
    if (positivePredicateIds != null) {
      for (int i = 0; i < positivePredicateIds.size(); i++) {
        output.a(1, positivePredicateIds.get(i).intValue());
      }
    }
    if (negativePredicateIds != null) {
      for (int i = 0; i < negativePredicateIds.size(); i++) {
        output.a(2, negativePredicateIds.get(i).intValue());
      }
    }
    if (positiveConditionIds != null) {
      for (int i = 0; i < positiveConditionIds.size(); i++) {
        output.a(3, positiveConditionIds.get(i).intValue());
      }
    }
    if (negativeConditionIds != null) {
      for (int i = 0; i < negativeConditionIds.size(); i++) {
        output.a(4, negativeConditionIds.get(i).intValue());
      }
    }
    if (positiveTagIds != null) {
      for (int i = 0; i < positiveTagIds.size(); i++) {
        output.a(5, positiveTagIds.get(i).intValue());
      }
    }
    if (negativeTagIds != null) {
      for (int i = 0; i < negativeTagIds.size(); i++) {
        output.a(6, negativeTagIds.get(i).intValue());
      }
    }
    if (positiveMacroIds != null) {
      for (int i = 0; i < positiveMacroIds.size(); i++) {
        output.a(7, positiveMacroIds.get(i).intValue());
      }
    }
    if (negativeMacroIds != null) {
      for (int i = 0; i < negativeMacroIds.size(); i++) {
        output.a(8, negativeMacroIds.get(i).intValue());
      }
    }
    if (positiveBlockIds != null) {
      for (int i = 0; i < positiveBlockIds.size(); i++) {
        output.a(9, positiveBlockIds.get(i).intValue());
      }
    }
    if (negativeBlockIds != null) {
      for (int i = 0; i < negativeBlockIds.size(); i++) {
        output.a(10, negativeBlockIds.get(i).intValue());
      }
    }
    output.c(s);

    int total = output.d();
            // The check runs after all bytes are written, so on a mismatch the bytes are already
            // in output when the RuntimeException is thrown. A list changed between j() and b()
            // makes the lengths differ.
            if (aP() != total - startPosition) {
              throw new RuntimeException("Serialized size doesn't match cached size. You may forget to call getSerializedSize() or the message is being modified concurrently.");
            }
  }

  /**
   * Adds, for each non-empty field, the o.h result of every value plus one key byte per element,
   * then adds s.a(). Example: a field holding three values adds three key bytes plus the three o.h
   * results.
   */
  @Override
  public int j() {
    int size = 0;
    // field 1: repeated int32
    {
      int dataSize = 0;
      if (positivePredicateIds != null && positivePredicateIds.size() > 0) {
        for (int i = 0; i < positivePredicateIds.size(); i++) {
          dataSize += com.google.b.b.o
            .h(positivePredicateIds.get(i).intValue());
        }
        size += dataSize;
        // One key byte per element is exact here. The largest key, field 10 with wire type 0, is
        // 80, below 128, so every key fits in one varint byte. A field numbered 16 or more (16 × 8
        // = 128) would need two.
        size += 1 * getPositivePredicateIdsList().size();
      }

    }
    // field 2: repeated int32
    {
      int dataSize = 0;
      if (negativePredicateIds != null && negativePredicateIds.size() > 0) {
        for (int i = 0; i < negativePredicateIds.size(); i++) {
          dataSize += com.google.b.b.o
            .h(negativePredicateIds.get(i).intValue());
        }
        size += dataSize;
        // The list is non-null inside this branch, so the getter's size equals
        // negativePredicateIds.size().
        size += 1 * getNegativePredicateIdsList().size();
      }

    }
    // field 3: repeated int32
    {
      int dataSize = 0;
      if (positiveConditionIds != null && positiveConditionIds.size() > 0) {
        for (int i = 0; i < positiveConditionIds.size(); i++) {
          dataSize += com.google.b.b.o
            .h(positiveConditionIds.get(i).intValue());
        }
        size += dataSize;
        size += 1 * getPositiveConditionIdsList().size();
      }

    }
    // field 4: repeated int32
    {
      int dataSize = 0;
      if (negativeConditionIds != null && negativeConditionIds.size() > 0) {
        for (int i = 0; i < negativeConditionIds.size(); i++) {
          dataSize += com.google.b.b.o
            .h(negativeConditionIds.get(i).intValue());
        }
        size += dataSize;
        size += 1 * getNegativeConditionIdsList().size();
      }

    }
    // field 5: repeated int32
    {
      int dataSize = 0;
      if (positiveTagIds != null && positiveTagIds.size() > 0) {
        for (int i = 0; i < positiveTagIds.size(); i++) {
          dataSize += com.google.b.b.o
            .h(positiveTagIds.get(i).intValue());
        }
        size += dataSize;
        // One key byte per value, since field 5's key is 40.
        size += 1 * getPositiveTagIdsList().size();
      }

    }
    // field 6: repeated int32
    {
      int dataSize = 0;
      if (negativeTagIds != null && negativeTagIds.size() > 0) {
        for (int i = 0; i < negativeTagIds.size(); i++) {
          dataSize += com.google.b.b.o
            .h(negativeTagIds.get(i).intValue());
        }
        size += dataSize;
        size += 1 * getNegativeTagIdsList().size();
      }

    }
    // field 7: repeated int32
    {
      int dataSize = 0;
      if (positiveMacroIds != null && positiveMacroIds.size() > 0) {
        for (int i = 0; i < positiveMacroIds.size(); i++) {
          dataSize += com.google.b.b.o
            .h(positiveMacroIds.get(i).intValue());
        }
        size += dataSize;
        size += 1 * getPositiveMacroIdsList().size();
      }

    }
    // field 8: repeated int32
    {
      int dataSize = 0;
      if (negativeMacroIds != null && negativeMacroIds.size() > 0) {
        for (int i = 0; i < negativeMacroIds.size(); i++) {
          dataSize += com.google.b.b.o
            .h(negativeMacroIds.get(i).intValue());
        }
        size += dataSize;
        size += 1 * getNegativeMacroIdsList().size();
      }

    }
    // field 9: repeated int32
    {
      int dataSize = 0;
      if (positiveBlockIds != null && positiveBlockIds.size() > 0) {
        for (int i = 0; i < positiveBlockIds.size(); i++) {
          dataSize += com.google.b.b.o
            .h(positiveBlockIds.get(i).intValue());
        }
        size += dataSize;
        size += 1 * getPositiveBlockIdsList().size();
      }

    }
    // field 10: repeated int32
    {
      int dataSize = 0;
      if (negativeBlockIds != null && negativeBlockIds.size() > 0) {
        for (int i = 0; i < negativeBlockIds.size(); i++) {
          dataSize += com.google.b.b.o
            .h(negativeBlockIds.get(i).intValue());
        }
        size += dataSize;
        // Field 10's key 80 still fits in one byte, so the factor stays 1.
        size += 1 * getNegativeBlockIdsList().size();
      }

    }
    size +=  s.a();
    // cache the computed size for the check in b()
    r_2 = size;
    return size;
  }

  @Override
protected Object u() {
      return super.u();
  }

  /**
   * Calls aN() and super.x() first, then drops all ten lists to null. Lists handed out earlier by
   * the Mutable getters keep their contents but are detached from this message.
   */
  public Rule2 clearAll() {
  aN();
  super.x();
    positivePredicateIds = null;
      negativePredicateIds = null;
      positiveConditionIds = null;
      negativeConditionIds = null;
      positiveTagIds = null;
      negativeTagIds = null;
      positiveMacroIds = null;
      negativeMacroIds = null;
      positiveBlockIds = null;
      negativeBlockIds = null;
      return this;
  }

  /**
   * Compares the ten lists through their getters, so a null field equals an empty one. Order
   * matters because List.equals compares position by position, so [1, 2] differs from [2, 1].
   * Objects that are not Rule2 go to super.equals.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Rule2)) {
      return super.equals(obj);
    }
    Rule2 other = (Rule2) obj;

    boolean result = true;
    // The && short-circuits, so once one field differs the remaining lists are not compared.
    result = result && getPositivePredicateIdsList()
        .equals(other.getPositivePredicateIdsList());
    result = result && getNegativePredicateIdsList()
        .equals(other.getNegativePredicateIdsList());
    result = result && getPositiveConditionIdsList()
        .equals(other.getPositiveConditionIdsList());
    result = result && getNegativeConditionIdsList()
        .equals(other.getNegativeConditionIdsList());
    result = result && getPositiveTagIdsList()
        .equals(other.getPositiveTagIdsList());
    result = result && getNegativeTagIdsList()
        .equals(other.getNegativeTagIdsList());
    result = result && getPositiveMacroIdsList()
        .equals(other.getPositiveMacroIdsList());
    result = result && getNegativeMacroIdsList()
        .equals(other.getNegativeMacroIdsList());
    result = result && getPositiveBlockIdsList()
        .equals(other.getPositiveBlockIdsList());
    result = result && getNegativeBlockIdsList()
        .equals(other.getNegativeBlockIdsList());
    return result;
  }

  /**
   * Starts at 41, mixes in each non-empty field's number with 37 and its list hash with 53, in
   * field order, then folds in s with 29. Example: with only positivePredicateIds = [5], the list
   * hash is 31 + 5 = 36. Then 37 × 41 + 1 = 1518, 53 × 1518 + 36 = 80490, and the result is
   * 2334210 + s.hashCode().
   */
  @Override
  public int hashCode() {
    int hash = 41;
    // Null and empty fields are both skipped, so they hash alike. Mixing in the field number means
    // [7] in field 1 and [7] in field 2 feed different values into the hash.
    if (getPositivePredicateIdsCount() > 0) {
      hash = (37 * hash) + 1;
      hash = (53 * hash) + getPositivePredicateIdsList().hashCode();
    }
    if (getNegativePredicateIdsCount() > 0) {
      hash = (37 * hash) + 2;
      hash = (53 * hash) + getNegativePredicateIdsList().hashCode();
    }
    if (getPositiveConditionIdsCount() > 0) {
      hash = (37 * hash) + 3;
      hash = (53 * hash) + getPositiveConditionIdsList().hashCode();
    }
    if (getNegativeConditionIdsCount() > 0) {
      hash = (37 * hash) + 4;
      hash = (53 * hash) + getNegativeConditionIdsList().hashCode();
    }
    if (getPositiveTagIdsCount() > 0) {
      hash = (37 * hash) + 5;
      hash = (53 * hash) + getPositiveTagIdsList().hashCode();
    }
    if (getNegativeTagIdsCount() > 0) {
      hash = (37 * hash) + 6;
      hash = (53 * hash) + getNegativeTagIdsList().hashCode();
    }
    if (getPositiveMacroIdsCount() > 0) {
      hash = (37 * hash) + 7;
      hash = (53 * hash) + getPositiveMacroIdsList().hashCode();
    }
    if (getNegativeMacroIdsCount() > 0) {
      hash = (37 * hash) + 8;
      hash = (53 * hash) + getNegativeMacroIdsList().hashCode();
    }
    if (getPositiveBlockIdsCount() > 0) {
      hash = (37 * hash) + 9;
      hash = (53 * hash) + getPositiveBlockIdsList().hashCode();
    }
    if (getNegativeBlockIdsCount() > 0) {
      hash = (37 * hash) + 10;
      hash = (53 * hash) + getNegativeBlockIdsList().hashCode();
    }
    hash = (29 * hash) + s.hashCode();
    return hash;
  }

  /**
   * Calls g with the full type name on first use and stores the result in the volatile descriptor
   * field. Later calls return the stored value without calling g again.
   */
  @Override
  protected
      com.google.b.b.au
      w() {
    if (descriptor == null) {
      descriptor =
          g(
            "com.google.analytics.containertag.proto.Serving$Rule");
    }
    return descriptor;
  }

}
