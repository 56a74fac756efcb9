/*
 * Runs member injection for a Hilt_ContactActivity when the activity reports its context is ready.
 * It keeps the activity, checks and sets the injected flag, then casts the generated component to
 * ContactActivityInjector and calls injectMembers.
 */
package com.zalmeza.sanaig.ui.main.message;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects the activity's members once, when its context first becomes available.
public final class ContactActivityContextListener implements OnContextAvailableListener {
    public final Hilt_ContactActivity activity;

    public ContactActivityContextListener(Hilt_ContactActivity hilt_ContactActivity) {
        this.activity = hilt_ContactActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_ContactActivity hilt_ContactActivity = this.activity;
        // The flag is set before injection, so a repeat callback returns here.
        if (hilt_ContactActivity.injected) {
            return;
        }
        hilt_ContactActivity.injected = true;
        ContactActivityInjector injector = (ContactActivityInjector) hilt_ContactActivity.generatedComponent();
        ContactActivity contactActivity = (ContactActivity) hilt_ContactActivity;
        injector.injectMembers();
    }
}
