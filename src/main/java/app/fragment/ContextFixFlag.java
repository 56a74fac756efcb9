/*
 * Reads an optional Hilt-bound boolean flag through the application's entry point and treats an
 * empty set as enabled.
 */
package app.fragment;

import android.content.Context;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.Preconditions;

import java.util.Set;

public final class ContextFixFlag {
    public interface FlagHolder {
        Set<Boolean> getFlags ();
    }

    public static boolean isFragmentContextFixEnabled(Context context) {
        Set<Boolean> flags = EntryPoints.get(Contexts.getApplication(context.getApplicationContext()), FlagHolder.class).getFlags();
        // More than one binding fails with an IllegalStateException instead of picking one of the
        // bound values.
        Preconditions.checkState(
flags.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        return flags.isEmpty() ? true : flags.iterator().next();
    }

}
