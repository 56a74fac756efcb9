package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * zui 获取 DeviceId
 */
public interface IDeviceidInterface extends IInterface {

    String getZuiDeviceId() throws RemoteException;

    abstract class Stub extends Binder implements IDeviceidInterface {

        public static final int DEFAULT_CODE = 0;
        /**
         * This code is 1 (FIRST_CALL_TRANSACTION), and the remote must map its id getter to the
         * same number.
         */
        static final int TRANSACTION_GET_DEVICE_ID = FIRST_CALL_TRANSACTION + DEFAULT_CODE;

        public static final class Proxy implements IDeviceidInterface {
            public final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final String getZuiDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The descriptor must equal the one the remote service enforces. No arguments
                    // are written after it.
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    mRemote.transact(TRANSACTION_GET_DEVICE_ID, data, reply, DEFAULT_CODE);
                    // Remote exceptions are rethrown here, so a call that fails on the service
                    // side ends in an exception, not a returned string.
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
