/*
 * Splits uids at the first colon and returns the rest only when the part before it equals the
 * prefix: prefix "nico" turns "nico:a:b" into "a:b", while "a:b", "b" and null give null.
 */
package playmusic.android.nicovideo;

public class PrefixParser {
  public static final String SEPARATOR = ":";

  private String prefix;

  public PrefixParser(String prefix) {
    this.prefix = prefix;
  }

  public String parseId(String uid) {
    if (uid == null) {
      return null;
    }

    int index = uid.indexOf(SEPARATOR);
    if (index == -1) {
      return null;
    }

    if (uid.substring(0, index).equals(prefix)) {
      return uid.substring(index + 1);
    } else {
      return null;
    }
  }
}
