/*
 * Checks and wraps a layout rooted in a ConstraintLayout that holds a button, a title bar, a text
 * view and one more plain view. Only the root is stored; the four lookups verify the layout before
 * a binding is handed out. A layout change that drops any of those views therefore fails at bind
 * time.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.nertc.ui.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityLogoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityLogoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492925, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296502;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131297508;
      TextView txtIsLogout = ViewBindings.findChildViewById(rootView, id);
      if (txtIsLogout == null) {
        break missingId;
      }

      id = 2131297799;
      // Typed as plain View, so any widget class with this id passes. The other lookups fix a
      // concrete type through the generic return and throw ClassCastException if the layout uses
      // an incompatible class.
      View txtIsLogoutBolt = ViewBindings.findChildViewById(rootView, id);
      if (txtIsLogoutBolt == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; a differently typed root
      // passed to bind throws ClassCastException here, after all children were found.
      return new ActivityLogoutBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
