package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 华硕 Supplementary Identifier
 */
public interface IDidAidlInterface extends IInterface {

    String getSupplementaryDid() throws RemoteException;

    abstract class Stub extends Binder implements IDidAidlInterface {

        public static final int DEFAULT_CODE = 0;
        /**
         * FIRST_CALL_TRANSACTION + 2 gives 3, which must be the code of this method on the remote.
         * Changing the offset reaches a different remote method.
         */
        static final int TRANSACTION_GET_DEVICE_ID = FIRST_CALL_TRANSACTION + DEFAULT_CODE + 2;

        public static final class Proxy implements IDidAidlInterface {
            public final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final String getSupplementaryDid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Only the token is sent. The reply holds an exception header followed by one
                    // string.
                    data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                    mRemote.transact(TRANSACTION_GET_DEVICE_ID, data, reply, DEFAULT_CODE);
                    reply.readException();
                    return reply.readString();
                }finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

}
