/*
 * Settings for the local event database and reporting switches, plus the derived database file
 * name. The constructor sets fixed defaults; only the flags, mode, dbName and header can change
 * afterwards.
 */
package app.telemetry;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashSet;

import app.oaid.task.EventTags;

public final class DbConfig {

    public boolean autoSync;

    public boolean debugMode;

    public boolean enabled;

    public boolean encrypted;

    public boolean reportEnabled;

    public boolean sslOnly;

    public int mode;

    public final String appId;

    public String dbName;

    public final String appName;

    /**
     * A raw HashSet with an initial capacity of 4, created empty and final, so its reference never
     * changes though its contents may.
     */
    public final HashSet blockedEvents;

    public ConfigSnapshot header;

    /**
     * Defaults: enabled, autoSync and reportEnabled are true; debugMode and sslOnly are false;
     * mode is 0.
     */
    public DbConfig(@NonNull String appName) {
        this.appId = "YOUR_APP_ID";
        this.enabled = true;
        this.mode = 0;
        this.debugMode = false;
        this.autoSync = true;
        this.reportEnabled = true;
        this.sslOnly = false;
        this.blockedEvents = new HashSet(4);
        this.appName = appName;
    }

    // The database file name is always derived from the app id.
    public final String getDbFileName() {
        if (TextUtils.isEmpty(null)) {
            // The name is built by passing appId through EventTags.normalize and then appending
            // the fixed database suffix.
            return EventTags.normalize(this.appId) + "@bd_tea_agent.db";
        }
        return null;
    }
}
