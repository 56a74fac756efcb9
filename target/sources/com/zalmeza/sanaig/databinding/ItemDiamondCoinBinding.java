package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Wraps an inflated item layout whose root must be a ConstraintLayout. Only the root is kept as a
 * field.
 */
public final class ItemDiamondCoinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemDiamondCoinBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiamondCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiamondCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated view rather than the parent. bind() needs
    // that view for its cast; attaching happens below.
    View root = inflater.inflate(2131493003, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiamondCoinBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = 2131296445;
      // Only presence is checked here, so this child may be any view type.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297506;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = 2131297510;
      TextView diamondAmount = ViewBindings.findChildViewById(rootView, id);
      if (diamondAmount == null) {
        break missingId;
      }

      id = 2131297511;
      TextView diamondTitle = ViewBindings.findChildViewById(rootView, id);
      if (diamondTitle == null) {
        break missingId;
      }

      id = 2131297544;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemDiamondCoinBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
