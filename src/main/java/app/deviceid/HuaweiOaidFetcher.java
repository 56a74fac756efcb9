/*
 * Reads a device identifier from a service in the com.huawei.hwid package by binding to it,
 * waiting for its binder, and sending one raw Binder transaction. getId binds with a fresh
 * HuaweiServiceConnection, whose onServiceConnected callback passes the binder across threads
 * through a blocking queue that waitForBinder drains. The reply is read as an exception header
 * followed by a string. Any failure, including a timeout that leaves the binder null, yields null,
 * and the service is unbound on every path after a successful bind.
 */
package app.deviceid;

import app.fetcher.IdFetcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class HuaweiOaidFetcher implements IdFetcher {

    @Override
    public final String getId(final Context context) {
        String id;

        final HuaweiServiceConnection conn = new HuaweiServiceConnection();
        final Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");

        // When bindService returns false nothing was bound, so the method goes straight to the
        // final null without unbinding.
        if (context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
            try {
                // Blocks for up to five seconds. Service callbacks arrive on the main thread, so
                // calling this there means the wait can only time out.
                final IBinder binder = conn.waitForBinder();
                final String descriptor = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";

                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(descriptor);
                    binder.transact(1, data, reply, 0);
                    // A remote-side exception recorded in the reply is rethrown here and becomes
                    // null in the outer catch; the string is read only after this check.
                    reply.readException();
                    id = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (Exception e) {
                // Also catches the NullPointerException from transact when waitForBinder timed out
                // and returned null.
                return null;
            } finally {
                // Unbinds on error as well, and still runs before the successful return below.
                context.unbindService(conn);
            }
            return id;
        }

        return null;
    }

    public static final class HuaweiServiceConnection implements ServiceConnection {
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();
        /**
         * Set by the first waitForBinder call, so each connection object serves a single getId
         * call; this is why getId creates a new one every time.
         */
        public boolean bound = false;

        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            try {
                // The queue has no practical capacity limit, so put does not block; if it is
                // interrupted, the binder is dropped and the waiter times out.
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
