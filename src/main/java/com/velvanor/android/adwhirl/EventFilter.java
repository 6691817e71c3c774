package com.velvanor.android.adwhirl;

/**
 * {@link ActivityLifecycle}のイベントを透過するかどうかを決めるフィルター。
 */
public interface EventFilter {
	/**
	 * @param target フィルタを設定されたリスナー
	 * @return trueのときイベントを透過する。falseのとき透過しない。
	 */
	boolean accepts(Object target);
}
