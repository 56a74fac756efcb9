package app.support;

public final class NetworkConfig {
    public boolean enabled = false;
    public final TimeoutConfig connectTimeout = new TimeoutConfig(3_300_000);
    public final TimeoutConfig readTimeout = new TimeoutConfig(3_300_000);
    public final TimeoutConfig writeTimeout = new TimeoutConfig(40_000);
}
