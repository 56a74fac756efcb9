package app.support;

public final class TimeoutConfig {

    public boolean enabled = false;
    public long timeout;

    public TimeoutConfig(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj)
            return true;

        if(obj instanceof TimeoutConfig) {
            TimeoutConfig config = (TimeoutConfig) obj;
            return config.enabled == enabled && config.timeout == timeout;
        }

        return false;
    }

    @Override
    public final int hashCode() {
        int result = enabled ? 1 : 0;

        result = 31 * result + Long.hashCode(timeout);

        return result;
    }

    @Override
    public final String toString() {
        return "Config(enable=" + enabled + ", timeout=" + timeout +")";
    }
}
