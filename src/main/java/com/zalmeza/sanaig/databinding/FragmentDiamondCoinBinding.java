/*
 * Inflates a layout rooted in a ConstraintLayout and confirms that five children are present: a
 * view at the refill id, a RecyclerView, a CommonTitleBar and two TextViews. Both inflate paths go
 * through bind. bind searches for each id in sequence and builds the binding only when all five
 * are found; otherwise it throws with the name of the first absent one.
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

public final class FragmentDiamondCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentDiamondCoinBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiamondCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiamondCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492979, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiamondCoinBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This child is typed as a plain View, so any view class with this id satisfies the check.
      id = 2131296441;
      View btnRefill = ViewBindings.findChildViewById(rootView, id);
      if (btnRefill == null) {
        break missingId;
      }

      id = 2131297257;
      RecyclerView recyclerViewConsumerHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewConsumerHistory == null) {
        break missingId;
      }

      // This id is taken from a library R class, unlike the literal ids around it.
      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131297550;
      // The generic result is cast to the declared type at the call, so a child of an incompatible
      // class fails with ClassCastException here rather than with the missing-view error.
      TextView tvBuyRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyRecord == null) {
        break missingId;
      }

      id = 2131297551;
      TextView tvCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinValue == null) {
        break missingId;
      }

      return new FragmentDiamondCoinBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource in the form package:id/entry rather than giving the raw
    // integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
