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

public final class YljComZalmezaPluginUiOsyock10ActivityHfnwmb1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YljComZalmezaPluginUiOsyock10ActivityHfnwmb1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YljComZalmezaPluginUiOsyock10ActivityHfnwmb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YljComZalmezaPluginUiOsyock10ActivityHfnwmb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params but is not attached to during inflation; attachToParent
    // true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.ylj_com_zalmeza_plugin_ui_osyock10_activity_hfnwmb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YljComZalmezaPluginUiOsyock10ActivityHfnwmb1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ylj_com_zalmeza_plugin_comtv2;
      TextView ylj_com_zalmeza_plugin_comtv2 = ViewBindings.findChildViewById(rootView, id);
      if (ylj_com_zalmeza_plugin_comtv2 == null) {
        break missingId;
      }

      // Requires the TextView found above; the layout root must be a LinearLayout or this cast
      // throws.
      return new YljComZalmezaPluginUiOsyock10ActivityHfnwmb1Binding((LinearLayout) rootView);
    }
    // The exception names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
