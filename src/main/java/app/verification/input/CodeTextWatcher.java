/*
 * Forwards typed text to the verification code view after each edit; only afterTextChanged reacts.
 */
package app.verification.input;

import android.text.Editable;
import android.text.TextWatcher;

import com.wynsbin.vciv.VerificationCodeInputView;

public final class CodeTextWatcher implements TextWatcher {

    public final VerificationCodeInputView view;

    public CodeTextWatcher(VerificationCodeInputView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing here.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do nothing here.
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Null or empty text is ignored, so nothing is passed on when the field is empty.
        if (s != null && s.length() > 0) {
            view.OooOOO.setText("");
            // OooOOO is cleared first, and then the text in s is handed to the static OooO0OO
            // along with the view.
            VerificationCodeInputView.OooO0OO(view, s.toString());
        }
    }
}
