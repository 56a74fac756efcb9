/*
 * Reads an identifier from com.zui.deviceidservice through a ConnectionHolder that is kept across
 * calls. The first call starts the bind and records whether it was accepted; it does not wait for
 * the connection. As a result, the holder's service may still be null on that first call, and it
 * then returns null. An identifier is returned only when the service reports isLimitEnabled as
 * true; otherwise, or when binding was refused, the result is null.
 */
package app.deviceid;

import app.fetcher.IdFetcher;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import app.deviceid.aidl.DeviceIdInterface;
import app.deviceid.connection.ConnectionHolder;
import app.deviceid.connection.DeviceIdConnection;

public final class ZuiIdFetcher implements IdFetcher {
    /**
     * Created once on the first call and reused afterwards; the bind is never repeated, even if it
     * was refused.
     */
    public ConnectionHolder helper;
    public boolean initialized = false;
    public boolean connected = false;

    @Override
    public final String getId(final Context context) {
        boolean supported = false;
        // 异步绑定
        if (!this.initialized) {
            ConnectionHolder holder = new ConnectionHolder();
            this.helper = holder;
            holder.context = context;
            holder.connection = new DeviceIdConnection(holder);
            Intent intent = new Intent();
            intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
            // Mapping to 1 or -1 and comparing with 1 just keeps the boolean result: true gives 1
            // and connected is true, false gives -1 and connected is false.
            this.connected = (holder.context.bindService(intent, holder.connection, Context.BIND_AUTO_CREATE) ? 1 : -1) == 1;
            this.initialized = true;
        }

        String id = null;
        if (this.connected) {
            ConnectionHolder holder = this.helper;
            try {
                DeviceIdInterface service = holder.service;
                if (service != null) {
                    // The identifier depends on isLimitEnabled returning true; a null service or a
                    // RemoteException leaves supported false, and the method returns null.
                    supported = service.isLimitEnabled();
                }
            } catch (RemoteException e) {
            }
            if (supported) {
                ConnectionHolder current = this.helper;
                if (current.context == null) {
                    throw new IllegalArgumentException("Context is null, must be new OpenDeviceId first");
                }
                try {
                    DeviceIdInterface service = current.service;
                    if (service != null) {
                        // A RemoteException here is logged and leaves id null.
                        id = service.getId();
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return id;
            }
        }

        return null;
    }
}
