/*
 * Looks up UI text for a StringKey: Japanese when the default locale equals Locale.JAPAN, English
 * otherwise.
 */
package jp.calronia.core;

import java.util.Locale;

final class Strings {
    private static final String[][] TABLE = new String[][] {
            { "アプリ終了", "Exit" },
            { "キャンセル", "Cancel" },
            { "ダウンロード", "Download" },
            { "もっと見る", "Check!" },
            { "アプリを終了します。\nよろしいですか？", "Do you finish this application?" }
    };

    private Strings() { }

    public static String get(StringKey key) {
        String text = "";
        int column = key.ordinal();
        // A key with no row yields "". Example: CancelButton has ordinal 1, so an English locale
        // reads row 1, column 1, giving "Cancel".
        if (TABLE.length >= column + 1) {
            Language lang = (Locale.JAPAN.equals(Locale.getDefault())) ? Language.Ja : Language.En;
            text = TABLE[column][lang.ordinal()];
        }
        return text;
    }
}
