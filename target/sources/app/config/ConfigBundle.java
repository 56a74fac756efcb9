package app.config;

/**
 * Holds a code and five string values; {@code half} is half the length of the first value.
 */
public final class ConfigBundle {
    public int half;
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final String fifth;
    public final int code;

    public ConfigBundle(int i, String packageName, String clientId, String appId, String apiKey, String cpId) {
        this.half = 0;
        this.first = packageName;
        this.second = clientId;
        this.third = appId;
        this.fourth = apiKey;
        this.fifth = cpId;
        this.code = i;
        // Integer division: a length of 7 gives 3. A null first value leaves half at 0.
        if (packageName != null) {
            this.half = packageName.length() / 2;
        }
    }
}
