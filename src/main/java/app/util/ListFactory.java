/*
 * Creates a new, empty ArrayList for the pool to hand out.
 */
package app.util;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ListFactory implements Pool.Factory {
    @Override
    @NonNull
    public final Object createList() {
        return new ArrayList();
    }
}
