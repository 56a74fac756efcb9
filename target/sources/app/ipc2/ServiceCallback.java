package app.ipc2;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for delivering a Bundle to a remote service.
 */
public interface ServiceCallback extends IInterface {
    void deliverBundle(Bundle payload) throws RemoteException;

    abstract class Stub extends Binder implements ServiceCallback {
        public static final int TRANSACTION_CODE = 0;

        public static final class Proxy implements ServiceCallback {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final void deliverBundle(Bundle payload) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    data.writeInt(1);
                    payload.writeToParcel(data, 0);
                    boolean ok = remote.transact(TRANSACTION_CODE + 1, data, reply, 0);
                    if (!ok) {
                        int code = Stub.TRANSACTION_CODE;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
}
