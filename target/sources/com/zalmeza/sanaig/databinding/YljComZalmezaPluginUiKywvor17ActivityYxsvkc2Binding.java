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

public final class YljComZalmezaPluginUiKywvor17ActivityYxsvkc2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YljComZalmezaPluginUiKywvor17ActivityYxsvkc2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YljComZalmezaPluginUiKywvor17ActivityYxsvkc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YljComZalmezaPluginUiKywvor17ActivityYxsvkc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; the explicit addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ylj_com_zalmeza_plugin_ui_kywvor17_activity_yxsvkc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YljComZalmezaPluginUiKywvor17ActivityYxsvkc2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ylj_com_zalmeza_plugin_comtv26;
      TextView ylj_com_zalmeza_plugin_comtv26 = ViewBindings.findChildViewById(rootView, id);
      if (ylj_com_zalmeza_plugin_comtv26 == null) {
        break missingId;
      }

      // Only reached with the TextView present; a root that is not a LinearLayout fails this cast
      // with ClassCastException.
      return new YljComZalmezaPluginUiKywvor17ActivityYxsvkc2Binding((LinearLayout) rootView);
    }
    // Missing views fail fast, reported by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
