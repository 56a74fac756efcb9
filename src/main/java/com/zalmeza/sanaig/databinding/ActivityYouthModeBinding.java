/*
 * Inflates one layout resource and binds three required children, a Button, a CommonTitleBar and a
 * TextView, into final fields next to the ConstraintLayout root. The two inflate overloads lead
 * into bind. bind looks the children up in button, title bar, text view order and stops at the
 * first missing one with a NullPointerException carrying its resource name.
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

public final class ActivityYouthModeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView textView;

  /**
   * The constructor stores the views it is given without checking them; bind is the path that
   * ensures each one is non-null.
   */
  public ActivityYouthModeBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull CommonTitleBar titleBar, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.titleBar = titleBar;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYouthModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYouthModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root layout params from that parent. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(2131492947, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYouthModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      Button button = ViewBindings.findChildViewById(rootView, 2131296477);
      if (button == null) {
        id = 2131296477;
        break missingId;
      }

      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
      if (titleBar == null) {
        id = R.id.titleBar;
        break missingId;
      }

      TextView textView = ViewBindings.findChildViewById(rootView, 2131297582);
      if (textView == null) {
        id = 2131297582;
        break missingId;
      }

      // Reached only after all three lookups succeeded. The cast requires the layout's root to be
      // a ConstraintLayout.
      return new ActivityYouthModeBinding((ConstraintLayout) rootView, button, titleBar, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
