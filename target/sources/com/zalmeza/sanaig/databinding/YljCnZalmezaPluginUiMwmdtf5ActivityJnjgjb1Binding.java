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

public final class YljCnZalmezaPluginUiMwmdtf5ActivityJnjgjb1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YljCnZalmezaPluginUiMwmdtf5ActivityJnjgjb1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YljCnZalmezaPluginUiMwmdtf5ActivityJnjgjb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YljCnZalmezaPluginUiMwmdtf5ActivityJnjgjb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but false keeps the root unattached; the branch below
    // then adds it at most once.
    View root = inflater.inflate(2131493282,
        parent, false);
    if (attachToParent) {
      // A null parent throws here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YljCnZalmezaPluginUiMwmdtf5ActivityJnjgjb1Binding bind(@NonNull View rootView) {
    // Throws when the required child view is absent from the layout.
    int id;
    missingId: {
      id = 2131297648;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // The TextView is checked but not stored. The cast throws ClassCastException unless the root
      // view is a LinearLayout.
      return new YljCnZalmezaPluginUiMwmdtf5ActivityJnjgjb1Binding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
