package app.telemetry;

import androidx.annotation.NonNull;

public interface TimedEventCallback {
    /**
     * The name must not be null.
     */
    void onTimedEvent(long time, @NonNull String name);
}
