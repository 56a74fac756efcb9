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

public final class YljCnZalmezaPluginUiMrjeje4ActivityZcnqzb1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YljCnZalmezaPluginUiMrjeje4ActivityZcnqzb1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YljCnZalmezaPluginUiMrjeje4ActivityZcnqzb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YljCnZalmezaPluginUiMrjeje4ActivityZcnqzb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false yields correct layout params while keeping the root detached
    // until the optional add below.
    View root = inflater.inflate(2131493280,
        parent, false);
    if (attachToParent) {
      // A null parent makes this throw whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YljCnZalmezaPluginUiMrjeje4ActivityZcnqzb1Binding bind(@NonNull View rootView) {
    // Throws when the required child view is absent from the layout.
    int id;
    missingId: {
      id = 2131297642;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // The TextView is only checked for presence. The cast throws if the inflated root is
      // anything but a LinearLayout.
      return new YljCnZalmezaPluginUiMrjeje4ActivityZcnqzb1Binding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
