// Stand-in for the ByteDance AppLog (RangersAppLog) SDK instance (not served by any registry here), which the
// app reaches as core.AnalyticsInstance through app.telemetry.InstanceHolder. It keeps the device id and the
// header the app sets; there is no analytics server, so nothing is sent.
package core;

import java.util.HashMap;

import org.json.JSONObject;

public class AnalyticsInstance {
    private String deviceId;
    private final HashMap<String, Object> headerInfo = new HashMap<>();

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setHeaderInfo(HashMap<String, Object> header) {
        headerInfo.clear();
        if (header != null) {
            headerInfo.putAll(header);
        }
    }

    public void onHeaderUpdate(JSONObject header) {
        if (header == null) {
            return;
        }
        java.util.Iterator<String> keys = header.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            headerInfo.put(key, header.opt(key));
        }
    }
}
