package app.telemetry;

/**
 * Values are read from the builder once; reassigning builder fields afterwards leaves this
 * snapshot unchanged.
 */
public final class ConfigSnapshot {
    public final String appId;
    public final String appName;
    public final String channel;
    public final String sdkVersion;
    public final String versionName;
    public final String userAgent;

    public final String[] hosts;

    public final String region;

    public final String urlBase;

    /**
     * Nothing is validated, so any builder value, null included, is kept as is.
     */
    public ConfigSnapshot(ConfigBuilder builder) {
        this.appId = builder.appId;
        this.appName = builder.appName;
        this.channel = builder.channel;
        // The array is shared, not copied, so edits to its elements show here.
        this.hosts = builder.hosts;
        this.region = builder.region;
        this.urlBase = builder.urlBase;
        this.userAgent = builder.userAgent;
        this.sdkVersion = builder.sdkVersion;
        this.versionName = builder.versionName;
    }

    public static final class ConfigBuilder {
        public String appId;
        public String appName;
        public String channel;
        public String[] hosts;
        public String region;
        public String urlBase;
        public String userAgent;
        public String sdkVersion;
        public String versionName;
    }
}
