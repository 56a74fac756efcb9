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

public final class YljComZalmezaPluginUiRpysqi8ActivityRvtdhb1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YljComZalmezaPluginUiRpysqi8ActivityRvtdhb1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static YljComZalmezaPluginUiRpysqi8ActivityRvtdhb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YljComZalmezaPluginUiRpysqi8ActivityRvtdhb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout params, and bind gets the inflated
    // root rather than the parent.
    View root = inflater.inflate(2131493281, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YljComZalmezaPluginUiRpysqi8ActivityRvtdhb1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131297644;
      // The TextView is only checked for, never stored; if it is absent, bind throws and names its
      // resource.
      TextView yliComZalmezaPluginTv = ViewBindings.findChildViewById(rootView, id);
      if (yliComZalmezaPluginTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new YljComZalmezaPluginUiRpysqi8ActivityRvtdhb1Binding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
