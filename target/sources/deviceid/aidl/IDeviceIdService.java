package deviceid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 三星的 deviceidservice
 */
public interface IDeviceIdService extends IInterface {

    String getDeviceId() throws RemoteException;


    abstract class Stub extends Binder implements IDeviceIdService {


        public static final int DEFAULT_CODE = 0;
        /**
         * This code is FIRST_CALL_TRANSACTION itself, which is 1. The request carries only the
         * interface token and no arguments.
         */
        static final int TRANSACTION_GET_DEVICE_ID = FIRST_CALL_TRANSACTION + DEFAULT_CODE;

        public static final class Proxy implements IDeviceIdService {
            public final IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            @Override
            public final String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    // The boolean that transact returns is not checked. readException below then
                    // rethrows any remote exception before the string is read.
                    mRemote.transact(TRANSACTION_GET_DEVICE_ID, data, reply, DEFAULT_CODE);
                    reply.readException();
                    return reply.readString();
                }finally {
                    // Both parcels are returned to the pool even when transact or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

}
