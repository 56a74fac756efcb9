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

/**
 * Binding for a two-child popup layout; only its ConstraintLayout root is stored.
 */
public final class PopupSpecialWechatAffinityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PopupSpecialWechatAffinityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSpecialWechatAffinityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSpecialWechatAffinityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so the inflater returns the layout root; the parent only sets the
    // LayoutParams type.
    View root = inflater.inflate(2131493232, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSpecialWechatAffinityBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the missing ID is reported.
    int id;
    missingId: {
      id = 2131296477;
      Button btSpecialWC = ViewBindings.findChildViewById(rootView, id);
      if (btSpecialWC == null) {
        break missingId;
      }

      id = 2131297750;
      TextView tvSpecialWC = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialWC == null) {
        break missingId;
      }

      // This cast is reached only when both children exist; a root of another type throws
      // ClassCastException.
      return new PopupSpecialWechatAffinityBinding((ConstraintLayout) rootView);
    }
    // id still holds the ID of the lookup that failed, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
