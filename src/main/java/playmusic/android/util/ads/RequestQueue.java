package playmusic.android.util.ads;

import java.util.ArrayList;

// runs queued tasks one at a time; the next starts after finishCurrent()
class RequestQueue {
    ArrayList<Runnable> pending = new ArrayList<Runnable>();
    Runnable current;

    public void enqueue(Runnable task) {
        pending.add(task);
        runNext();
    }

    synchronized public void finishCurrent() {
        current = null;
        runNext();
    }

    synchronized private void runNext() {
        // A task starts only when none is current, and it stays current after run returns until
        // finishCurrent is called.
        if (current == null && !pending.isEmpty()) {
            current = pending.remove(0);
            // run is called while holding the lock, so a task that calls finishCurrent on the same
            // thread re-enters the lock.
            current.run();
        }
    }
}
