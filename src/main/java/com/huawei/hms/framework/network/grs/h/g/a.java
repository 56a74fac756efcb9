/*
 * Supplies the TLS pieces for this networking code: one shared hostname verifier, and a socket
 * factory built from a BKS keystore read out of the app assets. The asset path is the brand string
 * from GrsApp, joined with "/", followed by "grs_sp.bks", so each brand reads its own keystore
 * file.
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import ssl.BksSocketFactory;
import ssl.BksKeyStore;

import verifier.DefaultHostnameVerifier;

/**
 * The type Ssl utils.
 */
public class a {
    /**
     * Created once when the class loads and handed out by the no-argument method, so every caller
     * gets the same verifier instance.
     */
    private static final HostnameVerifier a = new DefaultHostnameVerifier();

    /**
     * Gets hostname verifier.
     *
     * @return the hostname verifier
     */
    public static HostnameVerifier a() {
        return a;
    }

    /**
     * get SSLSocketFactory
     *
     * @return SSLSocketFactory
     */
    public static SSLSocketFactory a(Context context) {
        SSLSocketFactory sslSocketFactory = null;
        // try-with-resources closes the asset stream after the keystore has read it, on both the
        // success path and the failure path.
        try (InputStream ssInputStream =
                context.getAssets().open(GrsApp.getInstance().getBrand("/") + "grs_sp.bks")) {
            BksKeyStore keyStore = new BksKeyStore(ssInputStream);
            sslSocketFactory = new BksSocketFactory(keyStore);
            return sslSocketFactory;
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException exception) {
            // Any failure to open the asset, read the keystore or set up the factory becomes an
            // unchecked AssertionError, so callers never receive a null factory.
            throw new AssertionError(exception);
        }
    }
}
