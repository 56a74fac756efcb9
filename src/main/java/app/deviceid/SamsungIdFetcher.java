/*
 * Gets an identifier from the DeviceIdService class in com.samsung.android.deviceidservice. getId
 * binds with a fresh single-use SamsungServiceConnection, waits up to five seconds for the binder
 * that onServiceConnected queues, wraps the binder as an IDeviceIdService and calls getId on it.
 * Any exception, including the one caused by a timeout, returns null. The service is unbound after
 * every successful bind.
 */
package app.deviceid;

import app.fetcher.IdFetcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import app.deviceidservice.IDeviceIdService;

public final class SamsungIdFetcher implements IdFetcher {

    @Override
    public final String getId(final Context context) {
        final SamsungServiceConnection conn = new SamsungServiceConnection();
        final Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");

        // A refused bind skips straight to null, with no unbind.
        if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
            try {
                final IBinder binder = conn.waitForBinder();
                int code = IDeviceIdService.Stub.transactionCode;
                final IDeviceIdService service;
                if (binder == null) {
                    // After a timeout the binder is null, so the service stays null and the getId
                    // call below throws NullPointerException, which the catch turns into null.
                    service = null;
                } else {
                    // 同进程直接用本地接口，否则走代理
                    IInterface local = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                    service = local != null && local instanceof IDeviceIdService ? (IDeviceIdService) local
                            : new IDeviceIdService.Stub.Proxy(binder);
                }

                // The value is returned from inside try, but the finally block still unbinds
                // before the caller receives it.
                return service.getId();
            } catch (Exception ignored) {
                return null;
            } finally {
                context.unbindService(conn);
            }
        }

        return null;
    }

    public static final class SamsungServiceConnection implements ServiceConnection {
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();
        /**
         * Set by the first waitForBinder call; a second wait on the same connection throws instead
         * of polling again.
         */
        public boolean bound = false;

        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                // The queue is effectively unbounded, so put does not block; if it is interrupted,
                // the binder is lost and the waiter times out.
                binderQueue.put(binder);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {

        }

        // 只能等待一次，最多 5 秒
        public final IBinder waitForBinder() throws InterruptedException {
            if (bound) {
                throw new IllegalStateException();
            }
            bound = true;
            return binderQueue.poll(5L, TimeUnit.SECONDS);
        }
    }
}
