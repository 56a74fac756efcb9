/*
 * Binds a layout whose root is a ConstraintLayout holding a RecyclerView and a SmartRefreshLayout.
 * inflate builds the tree from a fixed layout id and defers to bind, which performs the child
 * checks. The binding keeps only the root, so a view passed to bind directly must pass the same
 * checks.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentIncomeHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentIncomeHistoryBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so no container is involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492981, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomeHistoryBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; the first missing one is reported by its id.
    int id;
    // id is set before each lookup so that, after a break, it identifies exactly the child that
    // was absent.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297272;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new FragmentIncomeHistoryBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A failure surfaces as an unchecked exception; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
