package ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    // Consumes the back key so it has no effect on the dialog.
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // All other keys return false and reach the dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }else {
            return false;
        }
    }
}
