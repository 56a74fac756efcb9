/*
 * Handles the delete key for the verification code view by dropping the newest entry from its
 * OooOOo0 list. Only the key-down action counts, so one press removes one entry.
 */
package app.verification.input;

import android.view.KeyEvent;
import android.view.View;

import com.wynsbin.vciv.VerificationCodeInputView;

import java.util.ArrayList;

public final class KeyDeleteListener implements View.OnKeyListener {

    public final VerificationCodeInputView view;

    public KeyDeleteListener(VerificationCodeInputView view) {
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The delete key removes the last entered character.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            ArrayList list = view.OooOOo0;
            // With an empty list the key is not consumed, and false lets other handlers see it;
            // three entries would lose the one at index 2.
            if (list.size() > 0) {
                list.remove(list.size() - 1);
                view.OooO0oO();
                return true;
            }
        }
        return false;
    }
}
