package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

/**
 * Binding for the feed item. bind() requires all eight children below before it returns.
 */
public final class ItemFeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ItemFeedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated layout itself, so the cast in bind() holds
    // even when a parent is given.
    View root = inflater.inflate(2131493004, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = 2131296498;
      // If the view with this id is not a Button, the assignment throws ClassCastException instead
      // of breaking out.
      Button addFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFollowBtn == null) {
        break missingId;
      }

      id = 2131296822;
      ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
      if (avatarImg == null) {
        break missingId;
      }

      id = 2131296824;
      ImageView commentImg = ViewBindings.findChildViewById(rootView, id);
      if (commentImg == null) {
        break missingId;
      }

      id = 2131296827;
      ImageView moreImg = ViewBindings.findChildViewById(rootView, id);
      if (moreImg == null) {
        break missingId;
      }

      // This id comes from a library R class, and the view in this layout must carry that same
      // resource id.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = 2131297496;
      TextView textFeedComment = ViewBindings.findChildViewById(rootView, id);
      if (textFeedComment == null) {
        break missingId;
      }

      id = 2131297498;
      TextView textFeedTime = ViewBindings.findChildViewById(rootView, id);
      if (textFeedTime == null) {
        break missingId;
      }

      id = 2131297499;
      TextView textFeedUserName = ViewBindings.findChildViewById(rootView, id);
      if (textFeedUserName == null) {
        break missingId;
      }

      return new ItemFeedBinding((ConstraintLayout) rootView);
    }
    // Reached only through a break, so id holds the first id that was not found. getResourceName
    // throws Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
