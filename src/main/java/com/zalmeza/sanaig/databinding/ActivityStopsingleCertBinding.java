/*
 * Wraps a layout with a ConstraintLayout root and exposes only that root. bind still requires a
 * title bar child to be present. inflate builds the tree and defers to bind. bind checks that one
 * child and throws, naming it by resource, if the child is absent.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.nertc.ui.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityStopsingleCertBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ActivityStopsingleCertBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStopsingleCertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStopsingleCertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so layout params can be derived from a given parent. attachToParent
        // true needs a non-null parent because addView is called on it.
        View root = inflater.inflate(2131492941, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStopsingleCertBinding bind(@NonNull View rootView) {
        // The title bar must be present; otherwise report its resource name.
        int id;
        // If the title bar lookup fails, id still holds R.id.titleBar, so the exception names that
        // resource.
        missingId: {
            id = R.id.titleBar;
            CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Reaching here means the title bar exists. The root must also be a ConstraintLayout,
            // or the cast throws ClassCastException.
            return new ActivityStopsingleCertBinding((ConstraintLayout) rootView);
        }
        // Resolves the id to its resource name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
