/*
 * Holds an action that counts as active for one hour from when it was set, plus an optional later
 * action. The timestamp is only stamped by withAction and setAction.
 */
package com.velvanor.android.app;

public class HourlyGate {
    private long timestamp;
    private Runnable action;
    private Runnable laterAction;
    private HourlyGate() {}

    public static HourlyGate withAction(Runnable action) {
        HourlyGate gate = new HourlyGate();
        gate.timestamp = System.currentTimeMillis();
        gate.action = action;
        return gate;
    }

    /**
     * The gate has no action and a zero timestamp, so isActive stays false until setAction is
     * called.
     */
    public static HourlyGate create() {
        return new HourlyGate();
    }

    public void setLaterAction(Runnable action) {
        laterAction = action;
    }

    public void setAction(Runnable action) {
        timestamp = System.currentTimeMillis();
        this.action = action;
    }

    public boolean hasAction() {
        return action != null;
    }

    public boolean isExpired() {
        return isExpiredAt(System.currentTimeMillis());
    }

    public boolean isExpiredAt(long timestamp) {
        // The window is 3,600,000 ms and the comparison is strict: if set at 1,000, the gate is
        // expired at 3,601,001 but not at 3,601,000.
        return timestamp > this.timestamp + 60 * 60 * 1000;
    }

    public boolean isActive() {
        return hasAction() && !isExpired();
    }

    public void runAction() {
        action.run();
    }

    /**
     * Returns whether a later action was present and ran.
     */
    public boolean runLaterAction() {
        if (laterAction == null) {
            return false;
        }
        laterAction.run();
        return true;
    }
}
