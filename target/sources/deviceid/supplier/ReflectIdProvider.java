package deviceid.supplier;

import android.content.Context;

import deviceid.helper.IdProvider;

import java.lang.reflect.Method;

public final class ReflectIdProvider implements IdProvider {
    public static final Class<?> idImplClass;
    public static final Object idImplInstance;
    public static final Method getOaidMethod;

    static {
        // Resolved once per class load; any failure leaves all three null, which makes isSupported
        // false.
        Class<?> implClass = null;
        Object implInstance = null;
        Method oaidMethod = null;
        try {
            implClass = Class.forName("com.android.id.impl.IdProviderImpl");
            implInstance = implClass.newInstance();
            oaidMethod = implClass.getMethod("getOAID", Context.class);
        } catch (Exception e) {
            e.getMessage();
        }
        idImplClass = implClass;
        idImplInstance = implInstance;
        getOaidMethod = oaidMethod;
    }

    @Override
    public final IdInfo getIdInfo(Context context) {
        IdInfo idInfo = null;
        try {
            // An IdInfo is returned even when unsupported, with a null oaid.
            idInfo = new IdInfo();
            idInfo.oaid = getOaid(context);
        } catch (Exception t) {
            t.getMessage();
        }
        return idInfo;
    }

    private String getOaid(Context context) {
        String oaid = null;
        try {
            if (idImplInstance != null && getOaidMethod != null) {
                oaid = (String) getOaidMethod.invoke(idImplInstance, context);
            }
        } catch (Exception t) {
            // Reflection or invocation errors yield null instead of propagating.
            oaid = null;
        }
        return oaid;
    }

    @Override
    public final boolean isSupported(Context context) {
        return idImplClass != null && idImplInstance != null && getOaidMethod != null;
    }
}
