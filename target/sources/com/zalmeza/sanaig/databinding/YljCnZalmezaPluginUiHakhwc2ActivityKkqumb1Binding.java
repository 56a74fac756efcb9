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

public final class YljCnZalmezaPluginUiHakhwc2ActivityKkqumb1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YljCnZalmezaPluginUiHakhwc2ActivityKkqumb1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YljCnZalmezaPluginUiHakhwc2ActivityKkqumb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YljCnZalmezaPluginUiHakhwc2ActivityKkqumb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; the root is not added yet,
    // because adding is left to the check below.
    View root = inflater.inflate(2131493275,
        parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YljCnZalmezaPluginUiHakhwc2ActivityKkqumb1Binding bind(@NonNull View rootView) {
    // Throws when the required child view is absent from the layout.
    int id;
    missingId: {
      id = 2131297636;
      TextView textDisabledMessage = ViewBindings.findChildViewById(rootView, id);
      if (textDisabledMessage == null) {
        break missingId;
      }

      // The TextView found above is not kept. The cast throws ClassCastException if the layout's
      // root is not a LinearLayout.
      return new YljCnZalmezaPluginUiHakhwc2ActivityKkqumb1Binding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
