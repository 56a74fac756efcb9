package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Proxies wrap a remote binder; the stub is the local side that receives calls.
 */
public interface IRemoteTracker extends IInterface {
    public abstract class RemoteTrackerStub extends Binder implements IRemoteTracker {
        public static final int FIRST_CODE = 0;

        public static final class RemoteTrackerProxy implements IRemoteTracker {

            public final IBinder remote;

            /**
             * The binder is stored as given and never checked for null.
             */
            public RemoteTrackerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
}
