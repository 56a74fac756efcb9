package app.telemetry;

/**
 * The persisted value is code, not ordinal, so reordering constants keeps codes stable.
 */
public enum LogLevel {
    L0(0),
    L1(1);

    public final int code;

    LogLevel(int code) {
        this.code = code;
    }

    public int value() {
        return this.code;
    }
}
