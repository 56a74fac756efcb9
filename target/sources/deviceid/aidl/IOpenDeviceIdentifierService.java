package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * HMS OpenDeviceIdentifierService
 */
public interface IOpenDeviceIdentifierService extends IInterface {

    /**
     * Check whether OAID limit tracking is enabled.
     * True: enabled  False: disabled
     */
    boolean isOaidTrackLimited() throws RemoteException;

    /**
     * Obtain the OAID.
     */
    String getOaid() throws RemoteException;

    abstract class Stub extends Binder implements IOpenDeviceIdentifierService {

        /**
         * A client proxy for two calls on one binder. Each call obtains its own pair of parcels
         * and recycles them in finally.
         */
        public static final class Proxy implements IOpenDeviceIdentifierService {
            public final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            public final IBinder asBinder() {
                return mRemote;
            }

            public final boolean isOaidTrackLimited() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                boolean z;
                try {
                    obtain.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // No arguments follow the token. readException below rethrows a remote failure
                    // before the int is read.
                    mRemote.transact(TRANSACTION_CHECK_OAID_LIMIT, obtain, obtain2, DEFAULT_CODE);
                    obtain2.readException();
                    // A boolean crosses Binder as an int. Any nonzero value means tracking is
                    // limited, and zero means it is not.
                    if (obtain2.readInt() != 0) {
                        z = true;
                    } else {
                        z = false;
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
                return z;
            }


            public final String getOaid() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // This uses the same token as the limit check because both methods belong to
                    // one remote interface; only the transaction code differs.
                    mRemote.transact(TRANSACTION_GET_OAID, obtain, obtain2, DEFAULT_CODE);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static final int DEFAULT_CODE = 0;
        static final int TRANSACTION_GET_OAID = FIRST_CALL_TRANSACTION + DEFAULT_CODE;
        /**
         * getOaid is code 1 and the limit check is code 2. Swapping them would send each request
         * to the other remote method.
         */
        static final int TRANSACTION_CHECK_OAID_LIMIT = FIRST_CALL_TRANSACTION + DEFAULT_CODE + 1;
    }

}
