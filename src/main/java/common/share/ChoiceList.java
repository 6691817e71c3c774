/*
 * Keeps values and display labels in two parallel lists, so a dialog item index maps straight back
 * to its value. add returns the new index, and toLabelArray keeps insertion order.
 */
package common.share;

import java.util.ArrayList;
import java.util.List;

public class ChoiceList<T> {
  private List<T> items = new ArrayList<T>();
  private List<CharSequence> labels = new ArrayList<CharSequence>();

  public ChoiceList() {
  }

  public int size() {
    return this.items.size();
  }

  public int add(T obj, CharSequence label) {
    this.items.add(obj);
    this.labels.add(label);
    // Checked only when assertions are enabled at runtime.
    assert this.items.size() == this.labels.size();

    return this.items.size() - 1;
  }

  public T get(int index) {
    return this.items.get(index);
  }

  public CharSequence[] toLabelArray() {
    CharSequence[] array = new CharSequence[this.size()];
    this.labels.toArray(array);
    return array;
  }
}
