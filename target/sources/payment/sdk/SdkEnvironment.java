package payment.sdk;

public final class SdkEnvironment {

    /**
     * Fixed at ONLINE, so isSandbox always returns false.
     */
    public static final Environment ENV_INSTANCE = Environment.ONLINE;

    public static boolean isSandbox() {
        return ENV_INSTANCE == Environment.SANDBOX;
    }

    public enum Environment {
        ONLINE,
        SANDBOX;

        Environment() {
        }
    }
}
