/*
 * Tracking parameters held as public fields and converted to and from JSON. toJson writes every
 * field under its snake_case key, and fromJson reads the fields back, with null defaults for
 * strings.
 */
package app.oaid.task;

import org.json.JSONObject;

public final class TrackParams extends ParamsBase {

    public String token;
    public String aid;
    public String os;
    public String bdDid;
    public String userUniqueId;
    public String androidId;
    public String imei;
    public String oaid;//设备唯一id
    public String osVersion;//系统版本号
    public String deviceModel;//设备型号
    public String googleAid;
    public String ssid;
    /**
     * Boxed, yet fromJson always stores a number here; optInt gives 0 when the key is absent or
     * not numeric.
     */
    public Integer clickTime;
    public String trShareuser;
    public String trAdmaster;
    public String trParam1;
    public String trParam2;
    public String trParam3;
    public String trParam4;
    public String abVersion;//ab实验版本
    public String trWebSsid;

    @Override
    public final JSONObject toJson() {

        // Every put runs inside one try. A JSONException from put is rethrown unchecked through
        // sneakyThrow, so callers need no throws clause.
        try {
            JSONObject object = new JSONObject();
            //token
            object.put("token", token);

            //aid
            object.put("aid", aid);

            //os
            object.put("os", os);

            //bd_did
            object.put("bd_did", bdDid);

            //ssid
            object.put("ssid", ssid);

            //user_unique_id
            object.put("user_unique_id", userUniqueId);

            //androidid
            object.put("androidid", androidId);

            //imei
            object.put("imei", imei);

            //oaid
            object.put("oaid", oaid);

            //os_version
            object.put("os_version", osVersion);

            //device_model
            object.put("device_model", deviceModel);

            //google aid
            object.put("google_aid", googleAid);

            //click_time
            object.put("click_time", clickTime);

            //tr_shareuser
            object.put("tr_shareuser", trShareuser);

            //tr_admaster
            object.put("tr_admaster", trAdmaster);

            //tr_param1
            object.put("tr_param1", trParam1);

            //tr_param2
            object.put("tr_param2", trParam2);

            //tr_param3
            object.put("tr_param3", trParam3);

            //tr_param4
            object.put("tr_param4", trParam4);

            // A null field makes put remove that key, so the returned object holds only the fields
            // that are set.
            object.put("ab_version", abVersion);

            object.put("tr_web_ssid", trWebSsid);

            return object;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void fromJson(JSONObject jsonObject) {
        // Strings fall back to null only when the key is absent. An explicit JSON null comes back
        // from optString as the text "null".
        token = jsonObject.optString("tr_token", null);

        aid = jsonObject.optString("aid", null);

        os = jsonObject.optString("os", null);

        bdDid = jsonObject.optString("bd_did", null);

        ssid = jsonObject.optString("ssid", null);

        userUniqueId = jsonObject.optString("user_unique_id", null);

        androidId = jsonObject.optString("androidid", null);

        imei = jsonObject.optString("imei", null);

        oaid = jsonObject.optString("oaid", null);

        osVersion = jsonObject.optString("os_version", null);

        deviceModel = jsonObject.optString("device_model", null);

        googleAid = jsonObject.optString("google_aid", null);

        // optInt returns 0 for a missing or unparseable value, so clickTime is never null after
        // this call. A string value "12" still parses to 12.
        clickTime = jsonObject.optInt("click_time");

        trShareuser = jsonObject.optString("tr_shareuser", null);

        trAdmaster = jsonObject.optString("tr_admaster", null);

        trParam1 = jsonObject.optString("tr_param1", null);

        trParam2 = jsonObject.optString("tr_param2", null);

        trParam3 = jsonObject.optString("tr_param3", null);

        trParam4 = jsonObject.optString("tr_param4", null);

        abVersion = jsonObject.optString("ab_version", null);

        trWebSsid = jsonObject.optString("tr_web_ssid", null);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable, checked or not,
        // propagates unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
