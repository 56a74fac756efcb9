package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the new-user card. Six children must be present, and only the root is kept.
 */
public final class ItemNewusercardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemNewusercardBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewusercardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewusercardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, so bind() receives the view it casts.
    View root = inflater.inflate(2131493011, parent, false);
    if (attachToParent) {
      // This line requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewusercardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = 2131296499;
      ImageView cardbg = ViewBindings.findChildViewById(rootView, id);
      if (cardbg == null) {
        break missingId;
      }

      id = 2131296501;
      ImageView cardbgLeft = ViewBindings.findChildViewById(rootView, id);
      if (cardbgLeft == null) {
        break missingId;
      }

      id = 2131296833;
      // The same id is also required by ItemNewuserAvatarBinding, since resource ids are shared
      // across layouts.
      ImageView coinBg1 = ViewBindings.findChildViewById(rootView, id);
      if (coinBg1 == null) {
        break missingId;
      }

      id = 2131296834;
      ImageView coinBg2 = ViewBindings.findChildViewById(rootView, id);
      if (coinBg2 == null) {
        break missingId;
      }

      id = 2131297598;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Checks run in order, so the first absent id here is the one reported.
      id = 2131297755;
      TextView priceTitle = ViewBindings.findChildViewById(rootView, id);
      if (priceTitle == null) {
        break missingId;
      }

      return new ItemNewusercardBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
