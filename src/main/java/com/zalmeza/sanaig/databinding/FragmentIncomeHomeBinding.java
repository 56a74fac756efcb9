/*
 * Inflates a layout with a ConstraintLayout root and checks twenty-six required children before
 * wrapping the root in a binding: a view at the refill id, a Button, five LinearLayouts, an
 * ImageView, a CommonTitleBar and seventeen TextViews. Both inflate overloads run the same bind,
 * which walks the ids in a fixed order and throws on the first absent one. If any of these
 * children is removed from the layout, every call to bind fails until its check is removed here.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.nertc.ui.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class FragmentIncomeHomeBinding implements ViewBinding {
  /**
   * This is the single stored view; the checked children are not kept as fields.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentIncomeHomeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the result is the layout root; the optional
    // attach follows.
    View root = inflater.inflate(2131492982, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeHomeBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This child is checked as a plain View, so its class is not constrained; the same id value
      // is also required by FragmentDiamondCoinBinding.
      id = 2131296441;
      View btnRefill = ViewBindings.findChildViewById(rootView, id);
      if (btnRefill == null) {
        break missingId;
      }

      // From here the lookups are typed; a child with a matching id but an incompatible class
      // throws ClassCastException instead of the missing-view error.
      id = 2131296494;
      Button btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = 2131296806;
      LinearLayout coinPaymentHistory = ViewBindings.findChildViewById(rootView, id);
      if (coinPaymentHistory == null) {
        break missingId;
      }

      id = 2131296858;
      ImageView ivBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivBalance == null) {
        break missingId;
      }

      id = 2131296919;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = 2131296922;
      LinearLayout llIncomeHistory = ViewBindings.findChildViewById(rootView, id);
      if (llIncomeHistory == null) {
        break missingId;
      }

      id = 2131296923;
      LinearLayout llMonthlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (llMonthlyIncome == null) {
        break missingId;
      }

      id = 2131296930;
      LinearLayout llWithdrawRecord = ViewBindings.findChildViewById(rootView, id);
      if (llWithdrawRecord == null) {
        break missingId;
      }

      // This is the only id in this method read from a library R class; the rest are literals.
      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Seventeen TextView checks follow, all sharing one local that each lookup overwrites. Only
      // the null test matters, so reusing the local changes nothing about which id is reported.
      id = 2131297519;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297520;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297523;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297524;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297532;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The ids 2131297550 and 2131297551 are also required as TextViews in
      // FragmentDiamondCoinBinding, so both layouts must define them.
      id = 2131297550;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297551;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297552;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297558;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297573;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297611;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297612;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297615;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297617;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297619;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // For example, if the layout lacked only this child, the twenty-four earlier lookups would
      // pass and the exception would name this id.
      id = 2131297753;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297754;
      textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed; the cast then requires the root to be a
      // ConstraintLayout.
      return new FragmentIncomeHomeBinding((ConstraintLayout) rootView);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to the root's
    // resources, and that exception replaces the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
