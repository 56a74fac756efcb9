/*
 * Inflates or binds one screen layout that requires four child views, of types Button, ImageView,
 * CommonTitleBar and TextView. Both inflate overloads end in bind. bind either returns a binding
 * holding the root or throws for the first id it cannot find.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.nertc.ui.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityBindWechatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityBindWechatBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to the next step.
    View root = inflater.inflate(2131492914, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindWechatBinding bind(@NonNull View rootView) {
    // Checks every required child view; the first missing id is reported.
    int id;
    // Each break jumps past the return to the error path with id set to the lookup that failed.
    // Views are therefore reported in this order, first missing first.
    missingId: {
      id = 2131296483;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = 2131296885;
      ImageView ivWechatQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatQrcode == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131297761;
      TextView tvUserWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvUserWechat == null) {
        break missingId;
      }

      return new ActivityBindWechatBinding((ConstraintLayout) rootView);
    }
    // getResourceName maps the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
