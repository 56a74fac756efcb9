package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a footer layout with a LinearLayout root and no required children, so only the root
 * is validated.
 */
public final class FooterCoinContactBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FooterCoinContactBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCoinContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCoinContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492974, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCoinContactBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so this check is the only thing that keeps a null root out of
    // the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than LinearLayout fails this cast with ClassCastException.
    return new FooterCoinContactBinding((LinearLayout) rootView);
  }
}
