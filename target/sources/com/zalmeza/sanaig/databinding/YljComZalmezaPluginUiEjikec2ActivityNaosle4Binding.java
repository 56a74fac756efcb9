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

/**
 * Wraps the root LinearLayout. bind succeeds only when one required child id is present.
 */
public final class YljComZalmezaPluginUiEjikec2ActivityNaosle4Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public YljComZalmezaPluginUiEjikec2ActivityNaosle4Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static YljComZalmezaPluginUiEjikec2ActivityNaosle4Binding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YljComZalmezaPluginUiEjikec2ActivityNaosle4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the parent's layout params while returning the inflated root, so
        // bind gets that root rather than the parent.
        View root = inflater.inflate(2131493292, parent, false);
        // A true flag with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YljComZalmezaPluginUiEjikec2ActivityNaosle4Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131297749;
            TextView statusButton = ViewBindings.findChildViewById(rootView, id);
            if (statusButton == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException.
            return new YljComZalmezaPluginUiEjikec2ActivityNaosle4Binding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
