package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 酷派 DeviceIdManager
 */
public interface IDeviceIdManager extends IInterface {


    /**
     * 查询设备 ID
     *
     * @param packageName 包名
     * @return 设备 ID
     * @throws RemoteException
     */
    String queryDeviceId(String packageName) throws RemoteException;


    /**
     * Client side only: the Proxy packs each call into a Parcel and sends it to the remote binder
     * with transact.
     */
    abstract class Stub extends Binder implements IDeviceIdManager {

        public static final int DEFAULT_CODE = 0;
        /**
         * This code is FIRST_CALL_TRANSACTION + 1, which is 2, and it must equal the code the
         * remote service uses for this method.
         */
        static final int TRANSACTION_QUERY_DEVICE_ID = FIRST_CALL_TRANSACTION + DEFAULT_CODE + 1;

        public static final class Proxy implements IDeviceIdManager {
            public final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final String queryDeviceId(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must match the descriptor the remote enforces, or the call is
                    // rejected. The package name follows it because the remote reads arguments in
                    // the order they were written.
                    data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    data.writeString(packageName);
                    if (!mRemote.transact(TRANSACTION_QUERY_DEVICE_ID, data, reply, DEFAULT_CODE)) {
                        int defaultCode = Stub.DEFAULT_CODE;
                    }
                    // This rethrows any exception the service wrote, so it must run before the
                    // result string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
