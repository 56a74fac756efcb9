package app.deviceid.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import app.deviceid.aidl.DeviceIdInterface;

public final class DeviceIdConnection implements ServiceConnection {
    public final ConnectionHolder holder;

    public DeviceIdConnection(ConnectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        // Makes sure the stub class is initialized before it is used.
        int loadTrigger = DeviceIdInterface.Stub.LOAD_TRIGGER;
        DeviceIdInterface service;
        if (binder == null) {
            service = null;
        } else {
            // A local interface comes back only when the service runs in this process. Otherwise
            // calls go through a Proxy over the binder.
            IInterface iface = binder.queryLocalInterface(DeviceIdInterface.Stub.IDeviceidInterface_DESCRIPTOR_);
            service = iface != null && iface instanceof DeviceIdInterface ? (DeviceIdInterface) iface
                    : new DeviceIdInterface.Stub.Proxy(binder);
        }
        // A null binder clears the service here, just as a disconnect does.
        this.holder.service = service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Callers see null from here until onServiceConnected runs again.
        this.holder.service = null;
    }
}
