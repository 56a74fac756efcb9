package app.compat;

import java.util.HashSet;

public final class NameRegistry {
    /**
     * A raw, mutable set shared across the process; HashSet does no locking of its own.
     */
    public static final HashSet NAMES = new HashSet();
}
