/*
 * Wraps a Dispatcher in a final field so it can be handed around as an OooO0o_2 implementation.
 */
package app.oaid.task;

import com.bytedance.applog.aggregation.OooO0o_2;

import app.dispatch.Dispatcher;

public final class AggregationHolder implements OooO0o_2 {
    public final Dispatcher dispatcher;

    public AggregationHolder(Settings2 dispatcher) {
        this.dispatcher = dispatcher;
    }

}
