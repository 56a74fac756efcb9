package app.deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface that reads an id string and a limit flag from a service.
 */
public interface DeviceIdInterface extends IInterface {
    // Begin
    String getId() throws RemoteException;
    // End

    // Begin
    boolean isLimitEnabled() throws RemoteException;
    // End

    abstract class Stub extends Binder implements DeviceIdInterface {
        public static final class Proxy implements DeviceIdInterface {
            public final IBinder remote;

            // Begin
            @Override
            public final String getId() throws RemoteException {
                String result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match the descriptor the service expects, or the call is
                    // rejected.
                    data.writeInterfaceToken(IDeviceidInterface_DESCRIPTOR_);
                    // Flag 0 makes a blocking call, so the reply is filled when transact returns.
                    remote.transact(
                            TRANSACTION_getOAID,
                            data,
                            reply,
                            0);
                    // Rethrows any exception the service wrote before the result is read.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Parcels come from a pool and go back to it even when transact throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
            // End

            // Begin
            @Override
            public final boolean isLimitEnabled() throws RemoteException {
                boolean result;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(IDeviceidInterface_DESCRIPTOR_);
                    remote.transact(
                            Stub.TRANSACTION_isLimitEnabled,
                            data,
                            reply,
                            0);
                    reply.readException();
                    // A boolean travels as an int, and any nonzero value means true.
                    result = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
            // End

            public Proxy(IBinder iBinder) {
                remote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }

        // region
        // Read by callers so that this class gets initialized.
        public static final int LOAD_TRIGGER;
        private static final int TRANSACTION_getOAID = IBinder.FIRST_CALL_TRANSACTION;
        /**
         * The codes count up from FIRST_CALL_TRANSACTION, which is 1, so this is 3. It must match
         * the service's numbering.
         */
        private static final int TRANSACTION_isLimitEnabled = IBinder.FIRST_CALL_TRANSACTION + 2;
        public static final String IDeviceidInterface_DESCRIPTOR_ = "com.zui.deviceidservice.IDeviceidInterface";
        // endregion

        static {
            LOAD_TRIGGER = 0;
        }
    }
}
