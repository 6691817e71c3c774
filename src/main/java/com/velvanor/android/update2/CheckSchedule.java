/*
 * Decides when the next update check is due from the last recorded outcome, which is kept in
 * SharedPreferences under keys sharing a prefix. Each outcome status maps to a waiting period in
 * seconds. recordStatus saves the current time, the status and the app version, and isCheckDue
 * adds the period for the saved status to the saved time. An entry written by another app version
 * or holding an unknown status is ignored, which makes a check due at once.
 */
package com.velvanor.android.update2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.velvanor.android.update.UpdateChecker;

/**
 * Helper class that manages spec scheduling.
 * 
 */
public class CheckSchedule {

    /**
     * the check found no newer version.
     */
    public static final int STATUS_NO_UPDATE = 1;

    /**
     * the check failed.
     */
    public static final int STATUS_FAILED = 2;

    /**
     * the check found a newer version.
     */
    public static final int STATUS_UPDATE_FOUND = 3;

    /**
     * Not a status that can be saved; it marks that nothing usable is stored and is replaced by
     * MIN_STATUS when the period is looked up.
     */
    private static final int NO_STATUS = 0;
    private static final int MIN_STATUS = STATUS_NO_UPDATE;
    private static final int MAX_STATUS = STATUS_UPDATE_FOUND;

    private static final String TIME_KEY = "time";
    private static final String STATUS_KEY = "status";
    private static final String VERSION_KEY = "version";

    private int appVersion;

    /**
     * key: status, value: interval until the next check (seconds)
     */
    private SparseArray<Long> periods = new SparseArray<Long>();
    private SharedPreferences prefs;
    private String prefix;

    @SuppressWarnings("unused")
    private CheckSchedule() {
    }

    public CheckSchedule(int appVersion, SharedPreferences prefs, String prefix) {
        this.appVersion = appVersion;
        this.prefs = prefs;
        // With the empty prefix used by the Context constructor, keys become
        // lastCheckedStats.time, lastCheckedStats.status and lastCheckedStats.version.
        this.prefix = prefix + "lastCheckedStats.";

        // 24 * 60 * 60 = 86,400 seconds; the weekly period is 604,800 seconds.
        periods.put(STATUS_NO_UPDATE, 1 * 24 * 60 * 60L); // once a day
        periods.put(STATUS_FAILED, 1 * 24 * 60 * 60L); // once a day
        periods.put(STATUS_UPDATE_FOUND, 7 * 24 * 60 * 60L); // once a week
    }

    public CheckSchedule(Context context) {
        this(UpdateChecker.getInstalledVersionCode(context), context
                .getSharedPreferences("UpdateChecker", Context.MODE_PRIVATE), "");
    }

    /**
     * Accepts only 1 to 3, the three public status values.
     */
    private void checkType(int type) {
        if (!(MIN_STATUS <= type && type <= MAX_STATUS)) {
            throw new IllegalArgumentException();
        }
    }

    private String prefKey(String key) {
        return this.prefix + key;
    }

    public long getPeriod(int type) {
        checkType(type);

        Long seconds = periods.get(type);
        return seconds;
    }

    private long getPeriodMillis(int type) {
        // Converts to milliseconds to match System.currentTimeMillis, for example 86,400 becomes
        // 86,400,000.
        return getPeriod(type) * 1000;
    }

    public void setPeriod(int type, long seconds) {
        checkType(type);

        periods.put(type, seconds);
    }

    /**
     * save status to storage.
     * @param status status of operation.
     */
    public void recordStatus(int status) {
        saveStatus(System.currentTimeMillis(), status);
    }

    public void saveStatus(long time, int status) {
        checkType(status);

        // commit writes synchronously on the calling thread, so the entry is stored before this
        // method returns.
        prefs.edit()
                .putLong(prefKey(TIME_KEY), time)
                .putInt(prefKey(STATUS_KEY), status)
                .putInt(prefKey(VERSION_KEY), getVersion())
                .commit();
    }

    public boolean isCheckDue() {
        long now = System.currentTimeMillis();
        return now >= getNextCheckTime();
    }

    private long getNextCheckTime() {
        long now = System.currentTimeMillis();
        long time = Long.MIN_VALUE;
        int status = NO_STATUS;

        ScheduleEntry entry = loadEntry();
        if (entry != null) {
            time = entry.time;
            status = entry.status;
        }

        // A saved time later than now, such as after the clock was set back, is replaced by now
        // with NO_STATUS, so the next check comes one STATUS_NO_UPDATE period from now.
        if (now < time) {
            // stored time is in the future; reset it to now
            prefs.edit()
                    .putInt(prefKey(STATUS_KEY), status = NO_STATUS)
                    .putLong(prefKey(TIME_KEY), time = now)
                    .commit();
        }

        // at least status must be MIN_STATUS.
        if (status == NO_STATUS) {
            status = MIN_STATUS;
        }

        // For example, STATUS_UPDATE_FOUND saved at time T gives T + 604,800,000 ms, one week with
        // default periods. With no entry, Long.MIN_VALUE plus a period lies far in the past, so
        // the check is due.
        return time + getPeriodMillis(status);
    }

    private int getVersion() {
        return appVersion;
    }

    private ScheduleEntry loadEntry() {
        int versionCode = prefs.getInt(prefKey(VERSION_KEY), -1);
        int status = prefs.getInt(prefKey(STATUS_KEY), NO_STATUS);
        long time = prefs.getLong(prefKey(TIME_KEY), 0);

        ScheduleEntry entry = null;

        int versionNow = getVersion();

        // The stored version must equal the current app version, so after an app version change
        // the old entry is ignored and a check is due.
        if (versionCode == versionNow && status >= MIN_STATUS && status <= MAX_STATUS) {
            // the entry stores the time of spec checking.
            entry = new ScheduleEntry();
            entry.time = time;
            entry.status = status;
        }

        return entry;
    }

    public void clear() {
        // Removes all three keys; with no status stored, loadEntry yields nothing and the next
        // isCheckDue returns true.
        prefs.edit()
                .remove(prefKey(VERSION_KEY))
                .remove(prefKey(STATUS_KEY))
                .remove(prefKey(TIME_KEY))
                .commit();
    }
}
