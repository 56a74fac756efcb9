/*
 * Binder client that registers and unregisters a callback binder with a remote identifier service.
 * Each proxy method writes the interface token and the callback as a strong binder, then makes a
 * blocking call under its own code. Neither method returns a value; only an exception header is
 * read back. Because the callback travels as a binder object, the service receives a live
 * reference into this process rather than a copy.
 */
package deviceid.aidl;

import deviceid.callback.OaidCallback;
import deviceid.callback.UiEvent;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 荣耀 IOAIDService
 */
public interface IOAIDService extends IInterface {

    void registerCallback(UiEvent callback) throws RemoteException;

    void unregisterCallback(OaidCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IOAIDService {

        public static final class Proxy implements IOAIDService {
            public final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final void registerCallback(UiEvent callback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    // writeStrongBinder takes an IBinder, so UiEvent must be one; a null callback
                    // is written as a null binder.
                    obtain.writeStrongBinder(callback == null ? null : callback);
                    if (!mRemote.transact(Stub.TRANSACTION_REGISTER_CALLBACK, obtain, obtain2, Stub.DEFAULT_CODE)) {
                        int defaultCode = Stub.DEFAULT_CODE;
                    }
                    // The reply carries no value; this only rethrows an exception the service
                    // reported.
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void unregisterCallback(OaidCallback callback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    // Takes an OaidCallback, while registerCallback takes a UiEvent; each is sent
                    // as an IBinder, and a null callback is written as a null binder.
                    obtain.writeStrongBinder(callback == null ? null : callback);
                    if (!mRemote.transact(Stub.TRANSACTION_UNREGISTER_CALLBACK, obtain, obtain2, Stub.DEFAULT_CODE)) {
                        int defaultCode = Stub.DEFAULT_CODE;
                    }
                    obtain2.readException();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static final int DEFAULT_CODE = 0;
        /**
         * Register uses 1 + 0 + 2 = 3 and unregister uses 1 + 0 + 1 = 2. These static final
         * constants are declared after Proxy and are still visible to it.
         */
        static final int TRANSACTION_REGISTER_CALLBACK = FIRST_CALL_TRANSACTION + DEFAULT_CODE + 2;
        static final int TRANSACTION_UNREGISTER_CALLBACK = FIRST_CALL_TRANSACTION + DEFAULT_CODE + 1;
    }

}
