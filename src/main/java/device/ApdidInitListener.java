/*
 * Receives the security SDK's init result and stores its apdid token in slot 0 of a
 * caller-supplied array. It then opens a condition variable so that a thread blocked on it can
 * read the token.
 */
package device;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

public final class ApdidInitListener implements APSecuritySdk.InitResultListener {

    public final ConditionVariable lock;

    public final String[] result;

    public ApdidInitListener(String[] tokenHolder, ConditionVariable condition) {
        this.result = tokenHolder;
        this.lock = condition;
    }

    @Override
    public final void onResult(APSecuritySdk.TokenResult tokenResult) {
        // A null result leaves slot 0 unchanged, but the lock is still opened so the waiting
        // thread resumes.
        if (tokenResult != null) {
            String token = tokenResult.apdidToken;
            this.result[0] = token;
        }

        // Wakes up the thread waiting for the token.
        this.lock.open();
    }
}
