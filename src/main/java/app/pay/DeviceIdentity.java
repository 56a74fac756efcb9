/*
 * Reads the device Wi-Fi MAC address once at construction and classifies the active network as
 * mobile, Wi-Fi or none.
 */
package app.pay;

import app.call.ByteTableBuilder;
import device.DeviceInfo;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * 设备身份 + 网络类型
 */
public final class DeviceIdentity {

    public static DeviceIdentity instance;

    public final String macAddress;

    public DeviceIdentity(Context ctx) {
        String mac = null;
        try {
            mac = DeviceInfo.fetchWifiInfo(ctx, null).getMacAddress();
        } catch (Exception ex) {
            ByteTableBuilder.logStackTrace(ex);
        }
        // A null or empty address, including one left unset after a failed lookup, becomes the
        // all-zero placeholder, so macAddress is never empty.
        if (TextUtils.isEmpty(mac)) {
            mac = "00:00:00:00:00:00";
        }
        macAddress = mac;
    }

    /**
     * 判定当前网络类型
     */
    public static NetworkType getNetworkType(Context ctx) {
        try {
            NetworkInfo net = DeviceInfo.fetchNetworkInfo(ctx);
            // Type 0 is mobile data, refined by its subtype, and type 1 is Wi-Fi; no network, any
            // other type or an exception gives NONE.
            if (net != null && net.getType() == 0) {
                return NetworkType.fromSubtype(net.getSubtype());
            }
            if (net != null && net.getType() == 1) {
                return NetworkType.WIFI;
            }
            return NetworkType.NONE;
        } catch (Exception ex) {
            return NetworkType.NONE;
        }
    }
}
