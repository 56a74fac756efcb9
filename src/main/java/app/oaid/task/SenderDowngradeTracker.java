/*
 * Tracks an index into a five-row levels table and stores it with the time of the change in the
 * owner's preferences, so a new instance can resume it. downgrade moves one row forward and
 * restarts the counter. upgrade counts calls and moves one row back once the row's threshold is
 * reached or thirty minutes have passed since the last change.
 */
package app.oaid.task;

import android.content.SharedPreferences;

public final class SenderDowngradeTracker {

    /**
     * Only column 1 is read here: the number of upgrade calls counted at that index before
     * stepping back.
     */
    public static final long[][] levels = {
            {60000, 0, 10},
            {120000, 5, 1},
            {240000, 5, 1},
            {480000, 4, 1},
            {960000, 2, 1}
    };

    public final AppContext owner;
    public int index;
    public long startTime;
    public int state;
    public long lastTime;
    public int hitCount;

    public SenderDowngradeTracker(AppContext owner) {
        this.owner = owner;
        this.index = 0;
        long lastDowngrade = owner.prefs.getLong("sender_downgrade_time", 0);
        SharedPreferences prefs = owner.prefs;
        // A saved downgrade level is only restored within three hours
        if (System.currentTimeMillis() - lastDowngrade < 3 * 60 * 60 * 1000) {
            this.index = prefs.getInt("sender_downgrade_index", 0);
        } else {
            // The expired entries are removed, so this and later instances start at index 0.
            prefs.edit()
                    .remove("sender_downgrade_time")
                    .remove("sender_downgrade_index")
                    .apply();
        }
    }

    public final void downgrade() {
        // At the last row the index stays put and only the counter restarts.
        if (index < levels.length - 1) {
            long now = System.currentTimeMillis();
            index++;
            startTime = now;
            state = 1;
            lastTime = now;
            hitCount = 0;
            owner.prefs.edit()
                    .putLong("sender_downgrade_time", now)
                    .putInt("sender_downgrade_index", index)
                    .apply();
        } else {
            hitCount = 0;
        }
    }

    public final void upgrade() {
        long now = System.currentTimeMillis();
        // lastTime is not updated while counting, so the 30-minute window runs from the last
        // change. For example, at index 1 after a downgrade, calls one to five raise hitCount to 5
        // and the sixth steps back to index 0. At index 0 the threshold is 0 and there is no lower
        // row, so nothing changes.
        if (hitCount < levels[index][1] && now - lastTime <= 30 * 60 * 1000) {
            hitCount++;
        } else if (index > 0) {
            long now2 = System.currentTimeMillis();
            index--;
            startTime = now2;
            state = 1;
            lastTime = now2;
            hitCount = 1;
            owner.prefs.edit()
                    .putLong("sender_downgrade_time", now2)
                    .putInt("sender_downgrade_index", index)
                    .apply();
        }
    }
}
