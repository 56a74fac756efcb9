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

import com.zalmeza.sanaig.R;

public final class YljComZalmezaPluginUiKlkvrf5ActivityVwiabc2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YljComZalmezaPluginUiKlkvrf5ActivityVwiabc2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YljComZalmezaPluginUiKlkvrf5ActivityVwiabc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YljComZalmezaPluginUiKlkvrf5ActivityVwiabc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation; the view is attached below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ylj_com_zalmeza_plugin_ui_klkvrf5_activity_vwiabc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YljComZalmezaPluginUiKlkvrf5ActivityVwiabc2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ylj_com_zalmeza_plugin_comtv9;
      TextView ylj_com_zalmeza_plugin_comtv9 = ViewBindings.findChildViewById(rootView, id);
      if (ylj_com_zalmeza_plugin_comtv9 == null) {
        break missingId;
      }

      // Reached only when the TextView is found; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new YljComZalmezaPluginUiKlkvrf5ActivityVwiabc2Binding((LinearLayout) rootView);
    }
    // A missing required view fails with its resource name, never by returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
