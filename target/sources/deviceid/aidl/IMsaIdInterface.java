package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMsaIdInterface extends IInterface {
    String getMsaId() throws RemoteException;

    abstract class Stub extends Binder implements IMsaIdInterface {
        public static final int DEFAULT_CODE = 0;
        /**
         * This code is 1 (FIRST_CALL_TRANSACTION), and the request is the token alone.
         */
        static final int TRANSACTION_GET_OAID = FIRST_CALL_TRANSACTION + DEFAULT_CODE;

        public static final class Proxy implements IMsaIdInterface {
            public final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final String getMsaId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // The result is copied out before finally recycles the reply, because a recycled
                // Parcel must not be read.
                String str;
                try {
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    if (!mRemote.transact(TRANSACTION_GET_OAID, data, reply, DEFAULT_CODE)) {
                        int defaultCode = Stub.DEFAULT_CODE;
                    }
                    // This must run before readString. The reply starts with the exception header,
                    // and skipping it would misread that header as the string.
                    reply.readException();
                    str = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return str;
            }
        }
    }
}
