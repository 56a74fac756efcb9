package app.telemetry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface ReportCallback {
    /**
     * The data may be null even when a key is given.
     */
    void onReport(@NonNull String key, @Nullable JSONObject data);
}
