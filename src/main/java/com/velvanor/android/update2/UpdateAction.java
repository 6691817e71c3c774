/*
 * Tells shouldOpenUrl which update dialog button produced the URL.
 */
package com.velvanor.android.update2;

/**
 * アップデートで指定されたURLに基づいて行う動作の種類
 */
public enum UpdateAction {
	DirectDownload,
	Detail
}
