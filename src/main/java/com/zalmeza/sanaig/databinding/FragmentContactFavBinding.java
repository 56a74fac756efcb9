/*
 * Inflates and binds a layout rooted in a ConstraintLayout that must contain a RecyclerView and a
 * SmartRefreshLayout. Either inflate overload produces the view and passes it to bind. bind looks
 * up each child by id, in a fixed order, and only then builds the binding around the root.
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

public final class FragmentContactFavBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FragmentContactFavBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactFavBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container, so the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492977, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactFavBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; the first missing one is reported by its id.
    int id;
    // A break out of this labeled block skips the return and lands on the error path below, with
    // the failing id still set.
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

      // Reached only when both lookups succeeded.
      return new FragmentContactFavBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // It is thrown as a NullPointerException, so callers see a missing child as a null failure
    // with the resource name attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
