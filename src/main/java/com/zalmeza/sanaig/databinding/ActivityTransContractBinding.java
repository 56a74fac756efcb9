/*
 * Wraps a layout with a ConstraintLayout root. It exposes a WebView, two buttons, a LinearLayout
 * and a title bar as typed fields. inflate builds the tree and passes it to bind. bind checks five
 * children in order, stops at the first one missing and throws, naming its resource. Every child
 * it finds is stored in the binding.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.nertc.ui.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityTransContractBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled from buttonReject. Likewise, signContract comes from buttonSignContract, signLayout
     * from linearSign, and webContract from the view with id webContract.
     */
    @NonNull
    public final Button reject;

    @NonNull
    public final Button signContract;

    @NonNull
    public final LinearLayout signLayout;

    @NonNull
    public final CommonTitleBar titleBar;

    @NonNull
    public final WebView webContract;

    /**
     * The parameter order matches the locals passed at the end of bind, so the two must change
     * together.
     */
    public ActivityTransContractBinding(@NonNull ConstraintLayout rootView, @NonNull Button reject,
            @NonNull Button signContract, @NonNull LinearLayout signLayout,
            @NonNull CommonTitleBar titleBar, @NonNull WebView webContract) {
        this.rootView = rootView;
        this.reject = reject;
        this.signContract = signContract;
        this.signLayout = signLayout;
        this.titleBar = titleBar;
        this.webContract = webContract;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTransContractBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTransContractBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent can supply layout params. When attachToParent
        // is true the parent must be non-null for addView.
        View root = inflater.inflate(2131492943, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTransContractBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // Each failed check breaks out with id set to the id just tried. For example, if
        // linearSign is absent, both buttons were found, and the exception names linearSign.
        missingId: {
            id = R.id.buttonReject;
            Button reject = ViewBindings.findChildViewById(rootView, id);
            if (reject == null) {
                break missingId;
            }

            id = R.id.buttonSignContract;
            Button signContract = ViewBindings.findChildViewById(rootView, id);
            if (signContract == null) {
                break missingId;
            }

            id = R.id.linearSign;
            LinearLayout signLayout = ViewBindings.findChildViewById(rootView, id);
            if (signLayout == null) {
                break missingId;
            }

            id = R.id.titleBar;
            CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.webContract;
            WebView webContract = ViewBindings.findChildViewById(rootView, id);
            if (webContract == null) {
                break missingId;
            }

            // All five children exist at this point. A root that is not a ConstraintLayout still
            // fails here with ClassCastException.
            return new ActivityTransContractBinding((ConstraintLayout) rootView, reject,
                    signContract, signLayout, titleBar, webContract);
        }
        // getResourceName gives the readable package:type/entry name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
