package cn.zalmeza.plugin.ui.cpztvg6;

import android.app.Activity;
import android.os.Bundle;

public class Pcyzrb1Activity extends Activity {
    /**
     * Final, so subclasses cannot override; it only shows this layout.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493270);
    }
}
