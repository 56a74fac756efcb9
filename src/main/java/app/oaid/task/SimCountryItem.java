/*
 * A parameter item keyed "SimCountry" that writes the SIM country code reported by the telephony
 * service into the JSON under "sim_region".
 */
package app.oaid.task;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class SimCountryItem extends ParamItem {

    public final Context context;

    public SimCountryItem(Context context) {
        super(true, false);
        this.context = context;
    }

    @Override
    public final String getKey() {
        return "SimCountry";
    }

    @Override
    public final boolean collect(JSONObject jsonObject) throws JSONException {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // When the telephony service is unavailable, nothing is written, but collection still
        // reports success.
        if (telephonyManager != null) {
            JsonUtils.put(jsonObject, "sim_region",
                    telephonyManager.getSimCountryIso());
        }
        return true;
    }
}
