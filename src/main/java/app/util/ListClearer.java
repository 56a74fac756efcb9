/*
 * Empties a pooled list so that it can be reused.
 */
package app.util;

import androidx.annotation.NonNull;

import java.util.List;

public final class ListClearer implements Pool.Clearer {
    @Override
    public final void clear(@NonNull Object o) {
        ((List) o).clear();
    }
}
