/*
 * Dismisses the shared dialog if it exists and is showing. It first removes the pending message 1
 * that DialogShowTask scheduled on the same handler.
 */
package ui;

import app.call.ByteTableBuilder;

public final class DialogDismissTask implements Runnable {

    public final DialogState state;

    public DialogDismissTask(DialogState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        if (state.dialog != null && state.dialog.isShowing()) {
            try {
                state.handler.removeMessages(1);
                state.dialog.dismiss();
            } catch (Exception e) {
                ByteTableBuilder.logStackTrace(e);
            }
        }
    }
}
