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

public final class YljCnZalmezaPluginUiUagrfj9ActivityPpfbza0Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YljCnZalmezaPluginUiUagrfj9ActivityPpfbza0Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YljCnZalmezaPluginUiUagrfj9ActivityPpfbza0Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YljCnZalmezaPluginUiUagrfj9ActivityPpfbza0Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; false keeps the root detached so that the
    // addView below is the sole attach.
    View root = inflater.inflate(2131493284,
        parent, false);
    if (attachToParent) {
      // A null parent here throws whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YljCnZalmezaPluginUiUagrfj9ActivityPpfbza0Binding bind(@NonNull View rootView) {
    // Throws when the required child view is absent from the layout.
    int id;
    missingId: {
      id = 2131297635;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // The TextView is not retained. The cast throws ClassCastException if the layout root is not
      // a LinearLayout.
      return new YljCnZalmezaPluginUiUagrfj9ActivityPpfbza0Binding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
