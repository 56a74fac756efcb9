package payment.sdk;

import java.util.concurrent.ConcurrentHashMap;

public final class ResultCache {

    /**
     * Raw-typed and shared process-wide; ConcurrentHashMap rejects null keys and values.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    public interface ResultListener {

        void onResult();
    }
}
