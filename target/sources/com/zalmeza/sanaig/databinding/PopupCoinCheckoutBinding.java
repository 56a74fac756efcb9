package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.nertc.ui.R;

/**
 * Only the root view is held as a field; the child lookups in bind serve purely as an existence
 * check.
 */
public final class PopupCoinCheckoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PopupCoinCheckoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCoinCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCoinCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the layout root, which bind needs.
    // The parent still supplies the LayoutParams type.
    View root = inflater.inflate(2131493226, parent, false);
    // The root joins the parent before bind runs, so a failed bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCoinCheckoutBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the missing ID is reported.
    int id;
    // Checks run in listing order and stop at the first absent view; the views after it are never
    // looked up.
    missingId: {
      id = 2131296505;
      Button btCheckout = ViewBindings.findChildViewById(rootView, id);
      if (btCheckout == null) {
        break missingId;
      }

      id = 2131297251;
      RadioButton rbCoinMore = ViewBindings.findChildViewById(rootView, id);
      if (rbCoinMore == null) {
        break missingId;
      }

      id = 2131297254;
      RadioButton rbCoinTrial = ViewBindings.findChildViewById(rootView, id);
      if (rbCoinTrial == null) {
        break missingId;
      }

      id = 2131297282;
      RadioGroup rgCheckout = ViewBindings.findChildViewById(rootView, id);
      if (rgCheckout == null) {
        break missingId;
      }

      id = 2131297510;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = 2131297601;
      TextView tvMonthlyStatementPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyStatementPrice == null) {
        break missingId;
      }

      id = 2131297604;
      TextView tvPriceDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Any layout root other than a ConstraintLayout throws ClassCastException here.
      return new PopupCoinCheckoutBinding((ConstraintLayout) rootView);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no resource name, which
    // replaces this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
