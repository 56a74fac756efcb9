// Stand-in for the web container dialog of the ZM/Alipay identity verification SDK (the rest of the
// SDK's container came with the app in src/main/java/app/container; this class did not, and the SDK is
// not served). The real dialog opens the certify URL, whose page films the user's face and hands the
// verdict to the callback. Neither that page nor Alipay's servers can be had, so show() answers at
// once as if the user had closed the page: resultStatus "6001", nothing verified. Like the real
// dialog it answers on the main thread.
// Tests (in this package) may put another answer in nextResult, e.g. resultStatus "9000" (verified);
// it is used for the next show() only.
package app.container;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.impl.OooOO0_2;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ContainerDialog {
    /** The answer of the next show(); null (the default) means "user closed the page". */
    static Map<String, String> nextResult;

    /** The certify URLs of the shown dialogs, oldest first. */
    static final List<String> urls = new ArrayList<>();

    /** The request (url, certifyId, bizCode) the dialog was opened for. */
    public JSONObject params;

    private final String url;
    private final OooOO0_2 callback;

    public ContainerDialog(Activity activity, String url, OooOO0_2 callback) {
        this.url = url;
        this.callback = callback;
    }

    public void show() {
        final Map<String, String> response = new HashMap<>();
        synchronized (ContainerDialog.class) {
            urls.add(url);
            if (nextResult != null) {
                response.putAll(nextResult);
                nextResult = null;
            } else {
                response.put("resultStatus", "6001");
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.OooO0OO(response));
    }
}
