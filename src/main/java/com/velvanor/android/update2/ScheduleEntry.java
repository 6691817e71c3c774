package com.velvanor.android.update2;

/**
 * Built by CheckSchedule.loadEntry only when the stored version and status are valid.
 */
class ScheduleEntry {
    /**
     * {@link System#currentTimeMillis()} when the task was done.
     */
    long time;
    /**
     * status of the task defined in {@link CheckSchedule}.
     */
    int status;
}
