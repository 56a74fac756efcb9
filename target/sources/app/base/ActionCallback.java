package app.base;

/**
 * A callback with no arguments and no result. Implementers hold any state it needs.
 */
public interface ActionCallback {
    void execute();
}
