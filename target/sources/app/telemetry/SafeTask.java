package app.telemetry;

import androidx.annotation.AnyThread;

public interface SafeTask {
    @AnyThread
    void execute();
}
