/*
 * Inflates the online-contact popup layout, confirms that its five required child views are
 * present, and wraps the root ConstraintLayout. Inflation and binding are split, so bind can also
 * wrap a view inflated elsewhere. Either path throws when a child is absent.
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

public final class PopupContactOnlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PopupContactOnlineBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupContactOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Hands off with a null parent and no attachment, which leaves placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupContactOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(2131493228, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupContactOnlineBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the missing ID is reported.
    int id;
    // id is set before each lookup, so after a break it points to exactly the child that was not
    // found.
    missingId: {
      id = 2131296477;
      FancyButton btContact = ViewBindings.findChildViewById(rootView, id);
      if (btContact == null) {
        break missingId;
      }

      id = 2131296833;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = 2131297507;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = 2131297543;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeed, and the root must be a
      // ConstraintLayout for the cast to work.
      return new PopupContactOnlineBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as a NullPointerException carrying the resource name. For example, a
    // layout without the title view fails here after the fifth lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
