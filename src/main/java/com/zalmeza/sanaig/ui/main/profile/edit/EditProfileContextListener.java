/*
 * Runs injection for the edit-profile activity when a context becomes available;
 * Hilt_EditProfileActivity registers this listener in its constructor. The activity's injected
 * flag is checked and set before injecting, so repeated context callbacks do not inject twice.
 */
package com.zalmeza.sanaig.ui.main.profile.edit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class EditProfileContextListener implements OnContextAvailableListener {
    public final Hilt_EditProfileActivity activity;

    public EditProfileContextListener(Hilt_EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override  // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            // This call may create the activity's component manager, because generatedComponent
            // builds it on first use.
            EditProfileInjector injector = (EditProfileInjector) activity.generatedComponent();
            // Fails fast if the activity is not an EditProfileActivity.
            EditProfileActivity editActivity = (EditProfileActivity) activity;
            injector.injectEditProfileActivity();
        }
    }
}
