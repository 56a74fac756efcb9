package actions;

/**
 * Told that a piece of work has ended (the call screen's gift list is passed on to it once loaded).
 */
public interface DialogActionListener {
    void onComplete();
}
