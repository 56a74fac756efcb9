/*
 * Binds a layout whose root is a ConstraintLayout and which must contain five descendants: a view
 * of any class, a RecyclerView, a CommonTitleBar and two TextViews. inflate builds the view tree
 * and hands it to bind. bind checks the children in order and then wraps the root, or throws an
 * exception naming the resource that failed.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.nertc.ui.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class FragmentWithdrawListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public FragmentWithdrawListBinding(@NonNull ConstraintLayout rootView) {
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentWithdrawListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching happens below so that the inflated root,
    // not parent, goes to bind.
    View root = inflater.inflate(2131492995, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawListBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    missingId: {
      // This ID, like 2131297550 and 2131297551 below, is also required by
      // FragmentWithdrawDetailBinding.
      id = 2131296441;
      // Because this local is declared as View, a view of any class passes. The typed locals below
      // make the lookup cast, so a mismatched class throws ClassCastException before the null
      // test.
      View accountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfo == null) {
        break missingId;
      }

      id = 2131297258;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The title bar ID comes from the imported R class.
      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131297550;
      // If both text views are missing, the check stops here and reports 2131297550, and
      // 2131297551 is never looked up.
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      id = 2131297551;
      TextView tvIncomeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomeCount == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the root is a ConstraintLayout.
      return new FragmentWithdrawListBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
