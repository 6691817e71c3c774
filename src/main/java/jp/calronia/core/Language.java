/*
 * Ordinals index the columns of Strings.TABLE, so Ja must stay first.
 */
package jp.calronia.core;

enum Language {
    Ja,
    En
}
