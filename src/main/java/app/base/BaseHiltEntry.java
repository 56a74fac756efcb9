package app.base;

import app.marker.ComponentMarker;
import app.supplier.ComponentSupplier;

/**
 * Gathers the marker and entry-point contracts that one concrete subclass implements together.
 */
public abstract class BaseHiltEntry implements ComponentMarker,
        dagger.hilt.android.internal.managers.OooO00o_2.OooO00o_3,
        dagger.hilt.android.internal.managers.OooO0OO_2.OooO0OO_3, ComponentSupplier {
}
