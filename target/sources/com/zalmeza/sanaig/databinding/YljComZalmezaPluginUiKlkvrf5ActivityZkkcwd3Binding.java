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

public final class YljComZalmezaPluginUiKlkvrf5ActivityZkkcwd3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YljComZalmezaPluginUiKlkvrf5ActivityZkkcwd3Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YljComZalmezaPluginUiKlkvrf5ActivityZkkcwd3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YljComZalmezaPluginUiKlkvrf5ActivityZkkcwd3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent size the root's layout params without adding it;
    // a null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.ylj_com_zalmeza_plugin_ui_klkvrf5_activity_zkkcwd3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YljComZalmezaPluginUiKlkvrf5ActivityZkkcwd3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ylj_com_zalmeza_plugin_comtv10;
      TextView ylj_com_zalmeza_plugin_comtv10 = ViewBindings.findChildViewById(rootView, id);
      if (ylj_com_zalmeza_plugin_comtv10 == null) {
        break missingId;
      }

      // Only the TextView's presence is required; the root itself must be a LinearLayout or the
      // cast throws.
      return new YljComZalmezaPluginUiKlkvrf5ActivityZkkcwd3Binding((LinearLayout) rootView);
    }
    // The error names the missing id by resource name for easier diagnosis.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
