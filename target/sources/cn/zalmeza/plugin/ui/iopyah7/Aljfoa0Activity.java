package cn.zalmeza.plugin.ui.iopyah7;

import android.app.Activity;
import android.os.Bundle;

public class Aljfoa0Activity extends Activity {
    /**
     * Final, so subclasses cannot override; it only shows this layout.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493277);
    }
}
