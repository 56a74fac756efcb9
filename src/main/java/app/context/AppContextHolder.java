/*
 * Stores the Hilt_App application as a plain Context in a final field.
 */
package app.context;

import android.content.Context;

import com.zalmeza.sanaig.app.Hilt_App;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder (Hilt_App application) {
        this.context = application;
    }

}
