// Stand-in for the ByteDance AppLog (RangersAppLog) SDK instance (not served by any registry here), which the
// app reaches as core.AnalyticsInstance through app.telemetry.InstanceHolder. It keeps the device id; there is
// no analytics server, so the header the app sets goes nowhere.
package core;

import java.util.HashMap;

import org.json.JSONObject;

public class AnalyticsInstance {
    private String deviceId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setHeaderInfo(HashMap<String, Object> header) {
    }

    public void onHeaderUpdate(JSONObject header) {
    }
}
