package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

/**
 * Binding for a ConstraintLayout-rooted layout. Five child views must be present for bind to
 * succeed, and only the root is kept.
 */
public final class ErrorNopermissionLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ErrorNopermissionLocationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorNopermissionLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorNopermissionLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492972, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorNopermissionLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      Button btnPublish;
      btnPublish = ViewBindings.findChildViewById(rootView, 2131296504);
      if (btnPublish == null) {
        id = 2131296504;
        break missingId;
      }

      ImageView ivImage;
      // iv_image is read from the imported uikit R class. The other ids here are numeric.
      ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
      if (ivImage == null) {
        id = R.id.iv_image;
        break missingId;
      }

      TextView tv1;
      tv1 = ViewBindings.findChildViewById(rootView, 2131297547);
      if (tv1 == null) {
        id = 2131297547;
        break missingId;
      }

      TextView tv2;
      tv2 = ViewBindings.findChildViewById(rootView, 2131297548);
      if (tv2 == null) {
        id = 2131297548;
        break missingId;
      }

      TextView tv4;
      tv4 = ViewBindings.findChildViewById(rootView, 2131297576);
      if (tv4 == null) {
        id = 2131297576;
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all the child
      // checks have passed.
      return new ErrorNopermissionLocationBinding((ConstraintLayout) rootView);
    }
    // getResourceName gives the readable id name for the message. An id unknown to these resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
