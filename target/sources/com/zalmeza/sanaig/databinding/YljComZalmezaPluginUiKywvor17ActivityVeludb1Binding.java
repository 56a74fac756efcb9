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

public final class YljComZalmezaPluginUiKywvor17ActivityVeludb1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public YljComZalmezaPluginUiKywvor17ActivityVeludb1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static YljComZalmezaPluginUiKywvor17ActivityVeludb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YljComZalmezaPluginUiKywvor17ActivityVeludb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps one addView path below; when attachToParent is true a null
    // parent throws there.
    View root = inflater.inflate(R.layout.ylj_com_zalmeza_plugin_ui_kywvor17_activity_veludb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YljComZalmezaPluginUiKywvor17ActivityVeludb1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ylj_com_zalmeza_plugin_comtv25;
      TextView ylj_com_zalmeza_plugin_comtv25 = ViewBindings.findChildViewById(rootView, id);
      if (ylj_com_zalmeza_plugin_comtv25 == null) {
        break missingId;
      }

      // Reached only when the required TextView exists; a root of any type but LinearLayout makes
      // this cast throw.
      return new YljComZalmezaPluginUiKywvor17ActivityVeludb1Binding((LinearLayout) rootView);
    }
    // Lookup failure is reported with the missing id's resource name, not a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
