/*
 * Inflates the real-person verification popup layout, confirms that its six required child views
 * exist, and wraps the root ConstraintLayout. Calls flow from the one-argument inflate to the
 * three-argument one and then to bind. bind either returns the binding or throws, naming the first
 * missing view.
 */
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

import com.netease.yunxin.nertc.ui.R;

import mehdi.sakout.fancybuttons.FancyButton;

public final class PopupRealPeopleAuthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PopupRealPeopleAuthBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRealPeopleAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRealPeopleAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false returns the layout root for bind. If attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(2131493231, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRealPeopleAuthBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the missing ID is reported.
    int id;
    // Lookups stop at the first null, so the order here decides which missing view is reported.
    missingId: {
      id = 2131296445;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = 2131296477;
      FancyButton btStart = ViewBindings.findChildViewById(rootView, id);
      if (btStart == null) {
        break missingId;
      }

      id = 2131296490;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = 2131296866;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = 2131297543;
      TextView tvChatText = ViewBindings.findChildViewById(rootView, id);
      if (tvChatText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This succeeds only with a ConstraintLayout root; otherwise the cast throws.
      return new PopupRealPeopleAuthBinding((ConstraintLayout) rootView);
    }
    // The failing ID is mapped to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
