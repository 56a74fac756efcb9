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
 * Binding for a monthly income row. Seven TextView children must be present before a binding is
 * returned.
 */
public final class ItemIncomeMonthlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemIncomeMonthlyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncomeMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomeMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, and parent only supplies layout
    // params.
    View root = inflater.inflate(2131493005, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncomeMonthlyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // The checks run in this order. Reordering them changes which id the error names when several
    // are missing.
    missingId: {
      id = 2131297583;
      TextView monthlyDate = ViewBindings.findChildViewById(rootView, id);
      if (monthlyDate == null) {
        break missingId;
      }

      id = 2131297584;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = 2131297585;
      TextView typeCurrency = ViewBindings.findChildViewById(rootView, id);
      if (typeCurrency == null) {
        break missingId;
      }

      id = 2131297586;
      TextView typeIncome = ViewBindings.findChildViewById(rootView, id);
      if (typeIncome == null) {
        break missingId;
      }

      id = 2131297587;
      TextView typeMoney = ViewBindings.findChildViewById(rootView, id);
      if (typeMoney == null) {
        break missingId;
      }

      id = 2131297588;
      TextView typeTime = ViewBindings.findChildViewById(rootView, id);
      if (typeTime == null) {
        break missingId;
      }

      id = 2131297635;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemIncomeMonthlyBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
