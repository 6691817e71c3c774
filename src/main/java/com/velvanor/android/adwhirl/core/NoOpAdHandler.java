/*
 * Handler whose only callback does nothing; used when none is supplied.
 */
package com.velvanor.android.adwhirl.core;

/**
 * 何もしない広告ハンドラ。
 *
 */
public class NoOpAdHandler implements com.a.b_2 {
	@Override
	public void a() {
	}
}
