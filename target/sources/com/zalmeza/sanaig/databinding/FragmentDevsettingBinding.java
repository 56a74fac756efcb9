package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The root must be a LinearLayout; bind requires a button and two switches beneath it.
 */
public final class FragmentDevsettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public FragmentDevsettingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params at inflation; adding the view to it is left to the flag.
    View root = inflater.inflate(2131492978, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevsettingBinding bind(@NonNull View rootView) {
    // Each required child is checked in turn; the first missing one is reported by its id.
    int id;
    // The first null lookup stops the scan, so later ids are never tried.
    missingId: {
      id = 2131296493;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131297397;
      SwitchCompat postTrack = ViewBindings.findChildViewById(rootView, id);
      if (postTrack == null) {
        break missingId;
      }

      id = 2131297399;
      SwitchCompat serverTrack = ViewBindings.findChildViewById(rootView, id);
      if (serverTrack == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException rather than the
      // missing-view error.
      return new FragmentDevsettingBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
