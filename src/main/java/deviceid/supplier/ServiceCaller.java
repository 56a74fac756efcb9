/*
 * Turns Android's asynchronous service binding into one blocking call: bindAndCall binds the
 * intent, waits on a one-shot latch that the LatchConnection callbacks release, then hands the
 * adapted interface to the adapter's invoke and unbinds. Every failure along the way, including a
 * refused bind or an interrupt, yields null instead of an exception.
 */
package deviceid.supplier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;

/**
 * Binds a service, waits until it is connected and calls it once.
 */
public final class ServiceCaller<SERVICE, RESULT> {
    /**
     * asInterface converts the raw binder on the callback thread; invoke runs on the thread that
     * called bindAndCall and may receive null.
     */
    public interface BinderAdapter<T, RESULT> {
        T asInterface(IBinder service);

        RESULT invoke(T service) throws RemoteException;
    }

    public final Context context;

    public final Intent intent;
    public final BinderAdapter<SERVICE, RESULT> adapter;
    /**
     * Count 1 and never reset, so each ServiceCaller serves one bindAndCall; a second call would
     * not wait.
     */
    public final CountDownLatch latch;

    public ServiceCaller(Context context, Intent intent, BinderAdapter<SERVICE, RESULT> adapter) {
        this.context = context;
        this.intent = intent;
        this.adapter = adapter;
        this.latch = new CountDownLatch(1);
    }

    @Nullable
    public final RESULT bindAndCall() {
        // The latch blocks, so this must run off the main thread, where ServiceConnection
        // callbacks arrive; otherwise await never returns.
        LatchConnection<SERVICE, RESULT> connection;
        try {
            connection = new LatchConnection<>(latch, adapter);
            // A false return ends the call with null before any wait.
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            // Waits with no timeout; any of the connection callbacks releases it.
            try {
                latch.await();
            } catch (InterruptedException e) {
                // Unbinding before rethrowing keeps an interrupted call from leaving the binding
                // open; the outer catch then returns null.
                context.unbindService(connection);
                throw e;
            }
        } catch (Throwable t) {
            t.getMessage();
            return null;
        }
        try {
            // service stays null when the release came from a disconnect, a dead binding, a null
            // binding or a throwing asInterface.
            return adapter.invoke(connection.service);
        } catch (Throwable t) {
            t.getMessage();
            return null;
        } finally {
            try {
                context.unbindService(connection);
            } catch (Throwable t) {
                t.getMessage();
            }
        }
    }

    public static final class LatchConnection<SERVICE, RESULT> implements ServiceConnection {
        public final CountDownLatch latch;
        public final BinderAdapter<SERVICE, RESULT> adapter;

        public LatchConnection(CountDownLatch latch, BinderAdapter<SERVICE, RESULT> adapter) {
            this.latch = latch;
            this.adapter = adapter;
        }

        @Nullable
        public SERVICE service;

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            Objects.toString(name);
            try {
                // countDown sits in finally so the waiting caller is released even when
                // asInterface throws.
                this.service = adapter.asInterface(service);
            } catch (Throwable t) {
                t.getMessage();
            } finally {
                try {
                    latch.countDown();
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            Objects.toString(name);
            try {
                latch.countDown();
            } catch (Exception e) {
                e.getMessage();
            }
        }

        @Override
        public final void onBindingDied(ComponentName name) {
            latch.countDown();
        }

        @Override
        public final void onNullBinding(ComponentName name) {
            latch.countDown();
        }
    }
}
