package app.telemetry;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface SessionListener {
    /**
     * Each session callback may receive null data.
     */
    void onSessionStart(@Nullable JSONObject data);

    void onSessionPause(@Nullable JSONObject data);

    void onSessionEnd(@Nullable JSONObject data);
}
