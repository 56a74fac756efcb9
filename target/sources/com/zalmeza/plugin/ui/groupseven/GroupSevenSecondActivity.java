package com.zalmeza.plugin.ui.groupseven;

import android.app.Activity;
import android.os.Bundle;

public class GroupSevenSecondActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the layout only after super.onCreate has initialised the activity.
        setContentView(2131493280);
    }
}
