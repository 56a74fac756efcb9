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

public final class YljCnZalmezaPluginUiBlvdid3ActivityEvigsa0Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    public YljCnZalmezaPluginUiBlvdid3ActivityEvigsa0Binding(@NonNull LinearLayout rootView) {
        this.rootLayout = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static YljCnZalmezaPluginUiBlvdid3ActivityEvigsa0Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static YljCnZalmezaPluginUiBlvdid3ActivityEvigsa0Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the parent still supplies layout params; a true
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(2131493267, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static YljCnZalmezaPluginUiBlvdid3ActivityEvigsa0Binding bind(@NonNull View rootView) {
        int id;
        // The layout's only required child is a text view.
        TextView textView = ViewBindings.findChildViewById(rootView, 2131297645);
        if (textView != null) {
            // The text view is only checked, never kept; the root must be a LinearLayout or this
            // cast throws.
            return new YljCnZalmezaPluginUiBlvdid3ActivityEvigsa0Binding((LinearLayout) rootView);
        }
        // The failure names the missing view by its resource name rather than its number.
        id = 2131297645;
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
