package com.zalmeza.plugin.ui.groupfour;

import android.app.Activity;
import android.os.Bundle;

public class GroupFourFirstActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the layout only after super.onCreate has initialised the activity.
        setContentView(2131493273);
    }
}
