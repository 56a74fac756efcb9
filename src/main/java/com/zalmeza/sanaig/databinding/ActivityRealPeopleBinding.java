/*
 * Wraps a layout with a ConstraintLayout root and exposes a button and a title bar as typed
 * fields. inflate builds the tree and passes it to bind. bind checks six children in a fixed order
 * and throws on the first missing one, naming it by resource, so a returned binding holds only
 * non-null views.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.nertc.ui.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityRealPeopleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final CommonTitleBar titleBar;

    /**
     * bind supplies the root, the view found under buttonFaceVerify, and the title bar, in this
     * order.
     */
    public ActivityRealPeopleBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull CommonTitleBar titleBar) {
        this.rootView = rootView;
        this.button = button;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealPeopleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealPeopleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached, so layout params can come from the parent. It is added
        // only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(2131492935, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealPeopleBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // A failed lookup leaves id at the id just tried. For example, if textViewLimitTime is
        // absent, the first three lookups pass, and the exception names that resource.
        missingId: {
            id = R.id.buttonFaceVerify;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.titleBar;
            CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.textViewFailedTime;
            TextView failedTime = ViewBindings.findChildViewById(rootView, id);
            if (failedTime == null) {
                break missingId;
            }

            id = R.id.textViewLimitTime;
            TextView limitTime = ViewBindings.findChildViewById(rootView, id);
            if (limitTime == null) {
                break missingId;
            }

            id = R.id.textViewSupportTime;
            TextView supportTime = ViewBindings.findChildViewById(rootView, id);
            if (supportTime == null) {
                break missingId;
            }

            id = R.id.textViewTitleTxt;
            TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
            if (titleTxt == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root view is not a ConstraintLayout.
            return new ActivityRealPeopleBinding((ConstraintLayout) rootView, button, titleBar);
        }
        // The message carries the resource name of whichever lookup failed, not a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
