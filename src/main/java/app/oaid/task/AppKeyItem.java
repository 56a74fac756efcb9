/*
 * A parameter item keyed "AppKey" that copies the app key string from the application's manifest
 * meta-data into the given JSON under "appkey".
 */
package app.oaid.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import app.log.LoggerFacade;

import org.json.JSONObject;

public final class AppKeyItem extends ParamItem {

    public final Context context;

    public AppKeyItem(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public final String getKey() {
        return "AppKey";
    }

    @Override
    public final boolean collect(JSONObject jsonObject) {
        Context context = this.context;
        String packageName = context.getPackageName();
        try {
            // GET_META_DATA is required, or metaData comes back null. Any lookup failure, such as
            // a missing package, is caught below and only logged.
            BaseBundle metaData = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            if (metaData != null && !TextUtils.isEmpty("UMENG_APPKEY")) {
                jsonObject.put("appkey", metaData.getString("UMENG_APPKEY"));
            }
        } catch (Throwable throwable) {
            LoggerFacade.getInstance().logThrowable("Load app key failed.", throwable);
        }

        // Returns true even when the key was missing or loading failed, so collection is reported
        // as done in every case.
        return true;
    }
}
