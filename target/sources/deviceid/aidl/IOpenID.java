package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IOpenID extends IInterface {
    // AIDL 接口方法，用于获取 OUID
    String getOpenId(String packageName, String signature) throws RemoteException;

    abstract class Stub extends Binder implements IOpenID {
        public static final int DEFAULT_CODE = 0;
        /**
         * This code is 1. It carries the getOpenId call, whatever the constant's name says.
         */
        static final int TRANSACTION_GET_OAID = FIRST_CALL_TRANSACTION + DEFAULT_CODE;

        public static final class Proxy implements IOpenID {
            public final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final String getOpenId(String packageName, String signature) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String str;
                try {
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(packageName);
                    data.writeString(signature);
                    // This fixed third argument comes after the package name and signature. The
                    // remote reads the three strings in this order, so they cannot be reordered.
                    data.writeString("OUID");
                    mRemote.transact(TRANSACTION_GET_OAID, data, reply, DEFAULT_CODE);
                    reply.readException();
                    // The result is copied out here because the reply is recycled before
                    // returning. If an exception is thrown, str stays unset and the exception
                    // propagates.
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
