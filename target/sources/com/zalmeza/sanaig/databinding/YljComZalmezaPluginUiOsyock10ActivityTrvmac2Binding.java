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

public final class YljComZalmezaPluginUiOsyock10ActivityTrvmac2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YljComZalmezaPluginUiOsyock10ActivityTrvmac2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YljComZalmezaPluginUiOsyock10ActivityTrvmac2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YljComZalmezaPluginUiOsyock10ActivityTrvmac2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached leaves adding to the branch below; a null parent there with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.ylj_com_zalmeza_plugin_ui_osyock10_activity_trvmac2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YljComZalmezaPluginUiOsyock10ActivityTrvmac2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ylj_com_zalmeza_plugin_comtv21;
      TextView ylj_com_zalmeza_plugin_comtv21 = ViewBindings.findChildViewById(rootView, id);
      if (ylj_com_zalmeza_plugin_comtv21 == null) {
        break missingId;
      }

      // Reached only when the TextView is present; a root that is not a LinearLayout throws
      // ClassCastException.
      return new YljComZalmezaPluginUiOsyock10ActivityTrvmac2Binding((LinearLayout) rootView);
    }
    // Reports the missing view by resource name instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
