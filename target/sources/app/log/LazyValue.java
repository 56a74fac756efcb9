package app.log;

public abstract class LazyValue {
    public volatile Object value;

    /**
     * Computes once under the lock, but a null result is computed again on the next call.
     */
    public final Object get(Object... args) {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = compute(args);
                }
            }
        }
        return value;
    }

    public abstract Object compute(Object... args);
}
