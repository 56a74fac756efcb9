package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding that keeps only the root. It requires a single content frame.
 */
public final class ActivityMycoinBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityMycoinBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMycoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMycoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply. It is attached only when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(2131492928, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMycoinBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only way into the throw is this frame being absent.
    missingId: {
      id = 2131296730;
      FrameLayout conetent = ViewBindings.findChildViewById(rootView, id);
      if (conetent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ActivityMycoinBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
