/*
 * Ordinals index the rows of Strings.TABLE, so the order must match it.
 */
package jp.calronia.core;

public enum StringKey {
    QuitButton,
    CancelButton,
    ClickAppButton,
    ClickWebButton,
    QuitText
}
