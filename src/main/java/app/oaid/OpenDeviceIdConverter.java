/*
 * A ServiceQuery converter for an open device identifier service. convertBinder wraps the bound
 * IBinder as an IRemoteSession, using the local object or a Proxy. convert then makes two blocking
 * raw transactions on that session's binder, reading the OAID string and then a limit flag, and
 * pairs them. convert casts the session to a Proxy, so it relies on convertBinder having built
 * one.
 */
package app.oaid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

import app.ipc.IRemoteSession;
import app.oaid.task.ServiceQuery;

public final class OpenDeviceIdConverter implements ServiceQuery.ResultConverter {
    // Begin
    @Override
    public final Object convertBinder(IBinder iBinder) {
        // Makes sure the stub class is initialized before it is used.
        int loadTrigger = IRemoteSession.Stub.LOAD_TRIGGER;
        IRemoteSession session;

        if (iBinder == null) {
            session = null;
        } else {
            // A local object of the right type is used directly; a null lookup or any other type
            // is wrapped in a Proxy.
            IInterface iface = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");

            if (iface == null || !(iface instanceof IRemoteSession)) {
                session = new IRemoteSession.Stub.Proxy(iBinder);
            } else {
                session = (IRemoteSession) iface;
            }
        }

        return session;
    }
    // End

    // Begin
    @Override
    public final Object convert(Object o) throws RemoteException {
        // A null session, which comes from a null binder, passes straight through as a null
        // result.
        IRemoteSession iRemoteSession = (IRemoteSession) o;
        String OAID = null;
        Pair<String, Boolean> result;

        if (iRemoteSession == null) {
            result = null;
        } else {
            // Precondition: a local IRemoteSession that is not a Proxy would make this cast throw
            // ClassCastException.
            IRemoteSession.Stub.Proxy proxy = (IRemoteSession.Stub.Proxy) iRemoteSession;

            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                // Code 1 replies with the identifier string; readException runs first so that a
                // remote error surfaces instead of being parsed as data.
                proxy.remote.transact(
                        1,
                        data,
                        reply,
                        0);
                reply.readException();
                OAID = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }

            // New Parcels are needed because the first pair was recycled in the finally block
            // above.
            Boolean isLimit_Boolean = null;
            data = Parcel.obtain();
            reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                proxy.remote.transact(
                        2,
                        data,
                        reply,
                        0);
                reply.readException();
                // Any nonzero int maps to true.
                isLimit_Boolean = reply.readInt() != 0;
            } finally {
                reply.recycle();
                data.recycle();
            }

            // For example, replies "abc" and 0 give Pair("abc", false); OAID is null if the
            // service wrote a null string.
            result = new Pair<>(OAID, isLimit_Boolean);
        }

        return result;
    }
    // End
}
