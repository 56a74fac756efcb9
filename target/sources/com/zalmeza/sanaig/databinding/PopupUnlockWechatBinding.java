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

/**
 * Only the root view is held; bind requires four children but keeps no reference to them.
 */
public final class PopupUnlockWechatBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PopupUnlockWechatBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupUnlockWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupUnlockWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent, so attach is set to false here and
    // done manually.
    View root = inflater.inflate(2131493234, parent, false);
    // attachToParent true needs a non-null parent; the root is added before bind can throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupUnlockWechatBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the missing ID is reported.
    int id;
    missingId: {
      id = 2131296477;
      Button btUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btUnlock == null) {
        break missingId;
      }

      id = 2131296833;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = 2131297750;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = 2131297760;
      TextView tvWechatNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatNickName == null) {
        break missingId;
      }

      // A layout root other than a ConstraintLayout throws ClassCastException after all lookups
      // succeed.
      return new PopupUnlockWechatBinding((ConstraintLayout) rootView);
    }
    // getResourceName throws Resources.NotFoundException for an ID with no name, in place of this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
