/*
 * Wraps an inflated layout whose root is a LinearLayout in a typed binding object. The
 * one-argument inflate delegates to the three-argument form, which inflates the layout, attaches
 * it if asked, and hands the root to bind. bind checks that a required TextView child is present
 * and otherwise throws a NullPointerException naming the missing id.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YljComZalmezaPluginUiCgnnpp15ActivityTdbbkc2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public YljComZalmezaPluginUiCgnnpp15ActivityTdbbkc2Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static YljComZalmezaPluginUiCgnnpp15ActivityTdbbkc2Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YljComZalmezaPluginUiCgnnpp15ActivityTdbbkc2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout params; attachment is
        // done separately below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(com.zalmeza.sanaig.R.layout.ylj_com_zalmeza_plugin_ui_cgnnpp15_activity_tdbbkc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YljComZalmezaPluginUiCgnnpp15ActivityTdbbkc2Binding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this label skips the return and reaches the error path with id still set
        // to the lookup that failed.
        missingId: {
            id = 2131297708;
            TextView mapCenterText = ViewBindings.findChildViewById(rootView, id);
            if (mapCenterText == null) {
                break missingId;
            }

            LinearLayout mapMainLayout = (LinearLayout) rootView;

            return new YljComZalmezaPluginUiCgnnpp15ActivityTdbbkc2Binding(mapMainLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
