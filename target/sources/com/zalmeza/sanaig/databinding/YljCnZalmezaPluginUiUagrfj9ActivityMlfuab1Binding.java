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

public final class YljCnZalmezaPluginUiUagrfj9ActivityMlfuab1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YljCnZalmezaPluginUiUagrfj9ActivityMlfuab1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YljCnZalmezaPluginUiUagrfj9ActivityMlfuab1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YljCnZalmezaPluginUiUagrfj9ActivityMlfuab1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false gives the root its layout params without attaching, so
    // the single add happens only below.
    View root = inflater.inflate(2131493283,
        parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YljCnZalmezaPluginUiUagrfj9ActivityMlfuab1Binding bind(@NonNull View rootView) {
    // Throws when the required child view is absent from the layout.
    int id;
    missingId: {
      id = 2131297649;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // The lookup only confirms that the view exists. The root must be a LinearLayout or this
      // cast throws.
      return new YljCnZalmezaPluginUiUagrfj9ActivityMlfuab1Binding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
