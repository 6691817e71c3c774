package com.velvanor.android.adwhirl;

/**
 * {@link EventFilter}を受け付ける{@link ActivityLifecycle}や{@link ViewGroupLifecycle}のためのインタフェース。
 * 
 * @see LifecycleManager#setFilter(EventFilter)
 *
 */
public interface FilterAware {
	/**
	 * {@link EventFilter}をセットする。
	 * @param filter nullにするとフィルタの設定を解除する。
	 */
	void setFilter(EventFilter filter);

}
