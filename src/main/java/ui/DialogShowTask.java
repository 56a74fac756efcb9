/*
 * Shows the shared loading dialog and schedules message 1 on the state's handler for ten seconds
 * later. On first use it builds the dialog as non-cancelable.
 */
package ui;

import app.call.ByteTableBuilder;

public final class DialogShowTask implements Runnable {

    public final DialogState state;

    public DialogShowTask(DialogState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        // The dialog is built only once and then reused by later runs.
        if (this.state.dialog == null) {
            state.dialog = state.new LoadingDialog(state.context);
            state.dialog.setCancelable(false);
        }
        try {
            // Skipping a dialog that is already visible avoids queuing a second delayed message.
            if (!state.dialog.isShowing()) {
                state.dialog.show();
                // Message 1 is removed again when the dialog is dismissed.
                state.handler.sendEmptyMessageDelayed(1, 10000L);
            }
        } catch (Exception e) {
            ByteTableBuilder.logStackTrace(e);
        }
    }
}
