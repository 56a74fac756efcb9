package app.inject;

public interface ContextReadyCallback {
    void onContextReady ();
}
