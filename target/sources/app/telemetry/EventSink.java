package app.telemetry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Params and device id may be null, but getSessionId must never return null.
 */
public interface EventSink {
    void onEvent(@NonNull String event, @Nullable JSONObject params);

    void setDeviceId(@Nullable String deviceId);

    void setHeaderInfo(HashMap<String, Object> header);

    void onEventWithStatus(@NonNull String event, int status, @Nullable JSONObject params);

    void onHeaderUpdate(JSONObject header);

    @NonNull
    String getSessionId();
}
