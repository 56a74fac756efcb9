/*
 * Inflates the charge popup layout, checks that each of its eight required child views exists, and
 * wraps the root ConstraintLayout. Both inflate overloads end in bind, so the check runs on every
 * inflation, and bind can also take a view inflated elsewhere. A missing child stops construction
 * with an exception that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.nertc.ui.R;
import com.zalmeza.sanaig.utils.ui.MarqueeTextView;

public final class PopupChargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PopupChargeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes LayoutInflater return the layout's own root rather
    // than the parent, while a non-null parent still supplies the layout params. The view is
    // attached separately below, and that step needs a non-null parent.
    View root = inflater.inflate(2131493225, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChargeBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the missing ID is reported.
    int id;
    // A null lookup breaks out of the block with id still set to the ID that was searched, so the
    // return is skipped. For example, if the second lookup fails, the message names that button's
    // entry.
    missingId: {
      id = 2131296443;
      ImageView aliPay = ViewBindings.findChildViewById(rootView, id);
      if (aliPay == null) {
        break missingId;
      }

      id = 2131296479;
      Button btCharge = ViewBindings.findChildViewById(rootView, id);
      if (btCharge == null) {
        break missingId;
      }

      id = 2131296490;
      ImageView checkWxPay = ViewBindings.findChildViewById(rootView, id);
      if (checkWxPay == null) {
        break missingId;
      }

      id = 2131296509;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = 2131297256;
      RecyclerView rvChargeType = ViewBindings.findChildViewById(rootView, id);
      if (rvChargeType == null) {
        break missingId;
      }

      id = 2131297535;
      TextView tvAwokay = ViewBindings.findChildViewById(rootView, id);
      if (tvAwokay == null) {
        break missingId;
      }

      id = 2131297751;
      MarqueeTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new PopupChargeBinding((ConstraintLayout) rootView);
    }
    // getResourceName gives the readable package:type/name entry for the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
