package com.zalmeza.plugin.ui.groupthree;

import android.app.Activity;
import android.os.Bundle;

public class GroupThreeFirstActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the layout only after super.onCreate has initialised the activity.
        setContentView(2131493271);
    }
}
