/*
 * Passes long clicks on the attached view to the static OooO00o of the verification code view.
 */
package app.verification.input;

import android.view.View;

import com.wynsbin.vciv.VerificationCodeInputView;

public final class LongClickListener implements View.OnLongClickListener {

    public final VerificationCodeInputView view;

    public LongClickListener(VerificationCodeInputView view) {
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        VerificationCodeInputView.OooO00o(view);
        // False leaves the long click unconsumed.
        return false;
    }
}
