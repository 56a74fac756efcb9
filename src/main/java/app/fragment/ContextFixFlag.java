package app.fragment;

import android.content.Context;

import app.call.ByteTableBuilder;

import java.util.Set;

public final class ContextFixFlag {
    public interface FlagHolder {
        Set<Boolean> getFlags ();
    }

    public static boolean isFragmentContextFixEnabled(Context context) {
        Set<Boolean> flags = ((FlagHolder) ByteTableBuilder.unwrapComponent(FlagHolder.class, ByteTableBuilder.findApplication(context.getApplicationContext()))).getFlags();
        ByteTableBuilder.checkState(flags.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");
        return flags.isEmpty() ? true : flags.iterator().next();
    }

}
