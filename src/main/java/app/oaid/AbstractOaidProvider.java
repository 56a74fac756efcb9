/*
 * An OaidSource base that gets the OAID from a bound service. Subclasses supply the Intent and a
 * result converter. fetch runs a ServiceQuery with them and wraps only a non-empty string in a
 * Result. isSupported answers through packageExistsCheck, which asks PackageInfoCache.hasPackage
 * about serviceAction.
 */
package app.oaid;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import source.OaidSource;
import app.oaid.task.LazySingleton;
import app.oaid.task.PackageInfoCache;
import app.oaid.task.ServiceQuery;

public abstract class AbstractOaidProvider<SERVICE> implements OaidSource {
    // region
    public final String serviceAction;
    /**
     * The Context is read from args[0], so get must be passed an array whose first element is a
     * Context.
     */
    public final LazySingleton packageExistsCheck = new LazySingleton() {
        @Override
        public final Object create(Object[] args) {
            return PackageInfoCache.hasPackage((Context) args[0], serviceAction);
        }
    };
    // endregion

    public AbstractOaidProvider(String str) {
        this.serviceAction = str;
    }

    /**
     * Called again on every fetch, so each query gets its own converter.
     */
    public abstract ServiceQuery.ResultConverter<SERVICE, String> createConverter();

    public abstract Intent createIntent(Context context);

    // Begin
    @Override
    public OaidSource.Result fetch(@NonNull Context context) {
        // The cast requires query to return a String or null for this converter.
        String result = (String) new ServiceQuery<SERVICE, String>(
                context,
                createIntent(context),
                createConverter()).query();

        OaidSource.Result oaidResult;
        // Both null and "" count as no result, so fetch returns null instead of a Result with an
        // empty oaid.
        if (TextUtils.isEmpty(result)) {
            oaidResult = null;
        } else {
            oaidResult = new OaidSource.Result();
            oaidResult.oaid = result;
        }

        return oaidResult;
    }
    // End

    // Begin
    @Override
    public final boolean isSupported(Context context) {
        // A null context returns false before packageExistsCheck could be handed a null Context.
        if (context == null) {
            return false;
        }
        // The cast and unboxing require packageExistsCheck to yield a non-null Boolean.
        return ((Boolean) packageExistsCheck.get(
                new Object[]{context})).booleanValue();
    }
    // End
}
