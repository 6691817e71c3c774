package com.velvanor.android.app;

import java.util.ArrayList;

/**
 * Runs queued tasks one at a time; the next task starts after complete() is called.
 */
class TaskQueue {
    ArrayList<Runnable> pending = new ArrayList<Runnable>();
    Runnable current;

    public void enqueue(Runnable task) {
        pending.add(task);
        runNext();
    }

    synchronized public void complete() {
        // Calling this with nothing running just starts the next pending task, if there is one.
        current = null;
        runNext();
    }

    synchronized private void runNext() {
        if (current == null && !pending.isEmpty()) {
            current = pending.remove(0);
            // The task runs while the lock is held. current stays set until complete() is called.
            current.run();
        }
    }
}
