package app.base;

import app.fragment.ContextFixFlag;
import app.supplier.ComponentSupplier;

/**
 * Combines the callback, flag holder and supplier contracts for one concrete subclass.
 */
public abstract class BaseDelegate implements ActionCallback, ContextFixFlag.FlagHolder,
        dagger.hilt.android.internal.managers.OooO0OO_2.OooO00o_2, ComponentSupplier {
}
