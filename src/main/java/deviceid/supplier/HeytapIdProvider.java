/*
 * Fetches the OAID from the Heytap OpenID system service by binding it through ServiceCaller,
 * unless a fallback provider is present and HeytapAvailabilityCheck does not report the package as
 * available, in which case both getIdInfo and isSupported defer to that fallback. The service call
 * sends this app's package name with the lowercase hex SHA1 digest of its first signing
 * certificate, and the returned string becomes IdInfo.oaid.
 */
package deviceid.supplier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;

import deviceid.aidl.IOpenID;
import deviceid.helper.IdProvider;

import java.security.MessageDigest;

public final class HeytapIdProvider implements IdProvider {
    public final HeytapAvailabilityCheck availabilityCheck = new HeytapAvailabilityCheck();
    public final IdProvider fallback;

    public HeytapIdProvider(ReflectIdProvider reflectIdProvider) {
        this.fallback = reflectIdProvider;
    }

    @Override
    public final IdInfo getIdInfo(final Context appContext) {
        // Without a fallback the service is bound regardless of the check result.
        if (fallback != null && !(Boolean) availabilityCheck.check(new Object[0])) {
            return fallback.getIdInfo(appContext);
        }

        // The explicit component plus action target only the OpenID service, and ServiceCaller
        // blocks until the bind completes, so the calling thread waits here.
        final Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
        String result = new ServiceCaller<>(
                appContext,
                intent,
                new ServiceCaller.BinderAdapter<IOpenID, String>() {
                    @Override
                    public IOpenID asInterface(IBinder binder) {
                        if (binder == null) {
                            return null;
                        }
                        // A binder living in this process yields its local IOpenID directly;
                        // otherwise calls go through the generated Proxy across processes.
                        IInterface localInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
                        if (localInterface instanceof IOpenID) {
                            return (IOpenID) localInterface;
                        }
                        return new IOpenID.Stub.Proxy(binder);
                    }

                    @Override
                    public String invoke(IOpenID iOpenID) throws RemoteException {
                        if (iOpenID != null) {
                            // SHA1
                            String signatureMd5 = null;
                            Signature[] signatures;
                            try {
                                // Flag 64 is PackageManager.GET_SIGNATURES, needed for
                                // packageInfo.signatures to be filled.
                                PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 64);
                                signatures = packageInfo == null ? null : packageInfo.signatures;
                            } catch (Exception e) {
                                e.printStackTrace();
                                signatures = null;
                            }
                            if (signatures != null && signatures.length > 0) {
                                byte[] digest = signatures[0].toByteArray();
                                try {
                                    MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                                    if (messageDigest != null) {
                                        byte[] nameByteArray = messageDigest.digest(digest);
                                        StringBuilder sb = new StringBuilder();
                                        for (byte aNameByteArray : nameByteArray) {
                                            // OR-ing 0x100 forces three hex digits so substring(1,
                                            // 3) keeps a zero-padded pair, for example byte 0x0A
                                            // gives 10a then 0a, and byte -1 gives 1ff then ff.
                                            String hexString = Integer.toHexString(0xFF & aNameByteArray | 0x100).substring(1, 3);
                                            sb.append(hexString);
                                        }
                                        signatureMd5 = sb.toString();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // If no signature could be hashed, the service is never asked and the
                            // result is null.
                            if (!TextUtils.isEmpty(signatureMd5)) {
                                return iOpenID.getOpenId(appContext.getPackageName(), signatureMd5);
                            }
                        }
                        return null;
                    }
                }
        ).bindAndCall();
        // An IdInfo is returned even when the bind or call failed, with oaid left null.
        IdInfo idInfo = new IdInfo();
        idInfo.oaid = result;
        return idInfo;
    }

    @Override
    public final boolean isSupported(Context context) {
        if (context == null) {
            return false;
        }
        Boolean checkOk = (Boolean) availabilityCheck.check(new Object[]{context});
        // Without a fallback, the check result alone decides support.
        if (fallback != null && !checkOk) {
            return fallback.isSupported(context);
        }
        return checkOk;
    }
}
