package app.callback;

/**
 * callback with no args
 */
public interface ActionCallback {

    void onFinished();
}
