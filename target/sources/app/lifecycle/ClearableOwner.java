package app.lifecycle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public interface ClearableOwner {
    /**
     * Add a new {@link OnClearedListener}.
     *
     * @param listener The listener to add.
     * @see OnClearedListener
     */
    @MainThread
    void addOnClearedListener(@NonNull OnClearedListener listener);

    /**
     * Remove an {@link OnClearedListener}.
     *
     * @param listener The listener to remove.
     * @see OnClearedListener
     */
    @MainThread
    void removeOnClearedListener(@NonNull OnClearedListener listener);

    /**
     * Receives a callback when the owner is cleared.
     *
     * @see ClearableOwner#addOnClearedListener(OnClearedListener)
     * @see ClearableOwner#removeOnClearedListener(OnClearedListener)
     */
    interface OnClearedListener {
        /**
         * Called when the owner is cleared.
         */
        void onCleared();
    }
}
