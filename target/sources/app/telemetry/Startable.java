package app.telemetry;

/**
 * Any stop call is expected to follow a matching start call.
 */
public interface Startable {
    void start();

    void stop();
}
