/*
 * Routes one view click to a static handler picked by the mode fixed at construction. It passes
 * along the stored context, cast to the type that handler expects.
 */
package com.netease.yunxin.nertc.ui;

import android.content.ContextWrapper;
import android.view.View;

// Forwards a click to the activity or service handler selected by mode.
public final class ClickDispatchListener implements View.OnClickListener {

    public final int mode;
    public final ContextWrapper context;

    public ClickDispatchListener(ContextWrapper context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: NERTCVideoCallActivity.onPrimaryViewClick((NERTCVideoCallActivity)this.context, view);
                return;
            case 1: NERTCVideoCallActivity.onSecondaryViewClick((NERTCVideoCallActivity)this.context, view);
                return;
            // Every mode other than 0 or 1 ends here. In each case the context must match the
            // handler's type, or the cast throws ClassCastException.
            default: FloatAVWindowService.onFloatViewClick((FloatAVWindowService)this.context, view);
                return;
        }
    }
}
