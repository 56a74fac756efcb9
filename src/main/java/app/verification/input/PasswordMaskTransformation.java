/*
 * Masks displayed text by returning a character-sequence view over the source.
 */
package app.verification.input;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

/**
 * A {@link PasswordTransformationMethod} that shows every character as a bullet.
 */
public final class PasswordMaskTransformation extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    /**
     * Keeps a reference to the source and reports its length, so cursor and selection offsets
     * still line up; "1234" shows four bullets.
     */
    public final class MaskedCharSequence implements CharSequence {

        public final CharSequence s;

        public MaskedCharSequence(CharSequence s) {
            this.s = s;
        }

        @Override
        public int length() {
            return s.length();
        }

        @Override
        public char charAt(int index) {
            // The index is ignored, and every position yields the same bullet.
            return '•';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Sub-ranges stay masked because the source's slice is wrapped again; bounds errors
            // come from the source's subSequence.
            return new MaskedCharSequence(s.subSequence(start, end));
        }
    }
}
