package app.oaid.task;

public abstract class LazySingleton<T> {
    public volatile T instance;

    public abstract T create(Object... arg);

    public final T get(Object... arg) {
        if (instance != null)
            return instance;

        // The second null test inside the lock stops two racing threads from both calling create.
        synchronized (this) {
            if (instance == null)
                instance = create(arg);
        }
        return instance;
    }
}
