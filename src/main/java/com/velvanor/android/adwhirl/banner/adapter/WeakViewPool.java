/*
 * Pools views for each owner object. associate records a view's owner through a weak reference,
 * recycle queues the view under that owner, obtain polls that owner's queue first in first out,
 * and clear empties it. Both maps are WeakHashMaps, so entries drop out once their keys are
 * collected, but queued views are held strongly by their queue.
 */
package com.velvanor.android.adwhirl.banner.adapter;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;

public class WeakViewPool implements ViewPool {

    Map<Object,Queue<View>> viewsByOwner =
            new WeakHashMap<Object, Queue<View>>();
    Map<View,WeakReference<Object>> ownerByView =
        new WeakHashMap<View, WeakReference<Object>>();

    private Queue<View> queueFor(Object key, boolean create) {
        Queue<View> queue = viewsByOwner.get(key);
        if(queue == null && create) {
            queue = new LinkedList<View>();
            viewsByOwner.put(key, queue);
        }
        return queue;
    }

    private Object ownerOf(View view) {
        WeakReference<Object> key = ownerByView.get(view);
        return key == null ? null : key.get();
    }

    @Override
    public View obtain(Object key) {
        Queue<View> queue = queueFor(key, false);
        return queue == null ? null : queue.poll();
    }

    @Override
    public void associate(View view, Object owner) {
        // A null owner is rejected. An equal owner throws IllegalStateException, while a view tied
        // to a different owner is moved to the new one.
        if(owner == null) throw new IllegalArgumentException("key cannot be nil");
        Object oldOwner = ownerOf(view);
        // rejects associating a view with the same owner twice
        if(oldOwner != null && oldOwner.equals(owner)) {
            throw new IllegalStateException("cannot re-associate an already associated view");
        }

        ownerByView.put(view, new WeakReference<Object>(owner));
    }

    @Override
    public void recycle(View view) {
        Object key = ownerOf(view);
        // A view that was never associated, or whose owner has been collected, is dropped instead
        // of queued.
        if(key != null) {
            Queue<View> queue = queueFor(key, true);
            queue.add(view);
        }
    }

    @Override
    public void clear(Object key) {
        Queue<View> queue = queueFor(key, false);
        if (queue != null) {
            queue.clear();
        }
    }
}
