/*
 * Binds an inflated layout that must hold a BeautyControlView, a title bar, a text view and an
 * NERtcVideoView, and then wraps only the root ConstraintLayout. inflate builds the tree and can
 * attach it to a parent; bind checks the children in order and throws at the first absent one.
 */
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

import com.faceunity.ui.control.BeautyControlView;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nim.uikit.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityBeautyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only the root is kept; the four checked children are not stored.
   */
  public ActivityBeautyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here; parent only supplies layout params.
    View root = inflater.inflate(2131492911, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeautyBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the missing ID is reported.
    int id;
    missingId: {
      id = R.id.fu_beauty_control;
      BeautyControlView fuBeautyControl = ViewBindings.findChildViewById(rootView, id);
      if (fuBeautyControl == null) {
        break missingId;
      }

      // titleBar is looked up with an ID from a different R class than the other three lookups.
      id = com.netease.yunxin.nertc.ui.R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_camera_switch;
      TextView txtCameraSwitch = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraSwitch == null) {
        break missingId;
      }

      // Last check; if it fails, id still holds yx_userVideoView and the message names it.
      id = R.id.yx_userVideoView;
      NERtcVideoView yxUserVideoView = ViewBindings.findChildViewById(rootView, id);
      if (yxUserVideoView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ActivityBeautyBinding((ConstraintLayout) rootView);
    }
    // Converts the ID that was not found into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
