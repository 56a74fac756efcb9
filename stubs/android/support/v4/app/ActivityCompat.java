// Stand-in for the support library's ActivityCompat (com.android.support, long replaced by androidx
// and not on the class path): ARouter 1.5.2 was compiled against it and starts every routed activity
// through these two calls. Gradle builds rewrite ARouter to androidx with Jetifier; Maven has no
// Jetifier, so the calls are passed on to androidx's ContextCompat / ActivityCompat here.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class ActivityCompat {
    public static void startActivity(Context context, Intent intent, Bundle options) {
        ContextCompat.startActivity(context, intent, options);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }
}
