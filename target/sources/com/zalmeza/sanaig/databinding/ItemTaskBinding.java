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
 * Binding for a task item. Nine children must be present, and only the root is kept.
 */
public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemTaskBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout itself and not the parent.
    View root = inflater.inflate(2131493013, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = 2131296873;
      // Any ImageView subclass passes this typed lookup. A view of another type throws
      // ClassCastException at the assignment.
      ImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = 2131296877;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296878;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = 2131297642;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = 2131297643;
      TextView note2 = ViewBindings.findChildViewById(rootView, id);
      if (note2 == null) {
        break missingId;
      }

      id = 2131297644;
      TextView note3 = ViewBindings.findChildViewById(rootView, id);
      if (note3 == null) {
        break missingId;
      }

      id = 2131297645;
      TextView note4 = ViewBindings.findChildViewById(rootView, id);
      if (note4 == null) {
        break missingId;
      }

      id = 2131297646;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131297797;
      // Declared as View, so any widget type with this id passes.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemTaskBinding((ConstraintLayout) rootView);
    }
    // Reached only through a break with id set to the failing lookup. getResourceName throws if
    // that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
