package app.deviceid.connection;

import android.content.Context;

import app.deviceid.aidl.DeviceIdInterface;

public final class ConnectionHolder {
    // region
    public DeviceIdConnection connection;
    /**
     * Set by DeviceIdConnection. It is null before connecting, after a disconnect, or when the
     * binder was null.
     */
    public DeviceIdInterface service;
    // endregion

    // region
    public Context context = null;
    // endregion
}
