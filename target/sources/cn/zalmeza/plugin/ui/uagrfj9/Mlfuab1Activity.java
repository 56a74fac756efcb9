package cn.zalmeza.plugin.ui.uagrfj9;

import android.app.Activity;
import android.os.Bundle;

public class Mlfuab1Activity extends Activity {
    /**
     * Final, so subclasses cannot override; it only shows this layout.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493283);
    }
}
