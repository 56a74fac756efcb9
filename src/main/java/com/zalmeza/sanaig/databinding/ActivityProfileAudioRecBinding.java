/*
 * Checks that a layout rooted in a ConstraintLayout carries nineteen required children, then wraps
 * the root in a binding. They include two Lottie animation views, a CircleProgressView, two
 * ConstraintLayout Group helpers and a title bar. Lookups run in a fixed order and stop at the
 * first miss, which is reported by resource name through a NullPointerException. Callers reach
 * bind either directly with an existing view or through inflate, which produces the view first.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.media.imagepicker.camera.CircleProgressView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityProfileAudioRecBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityProfileAudioRecBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileAudioRecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileAudioRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492933, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileAudioRecBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animation_view_left;
      // Both animation ids come from the uikit R class. The view at each must be a
      // LottieAnimationView or a subclass; otherwise the typed assignment throws
      // ClassCastException rather than the missing-view error.
      LottieAnimationView animationViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (animationViewLeft == null) {
        break missingId;
      }

      id = R.id.animation_view_right;
      LottieAnimationView animationViewRight = ViewBindings.findChildViewById(rootView, id);
      if (animationViewRight == null) {
        break missingId;
      }

      id = 2131296372;
      // Several ids with btn-style names are bound as TextView or ImageView rather than Button.
      // The declared type, not the name, is what the layout must satisfy.
      TextView btnCompatIssue = ViewBindings.findChildViewById(rootView, id);
      if (btnCompatIssue == null) {
        break missingId;
      }

      id = 2131296506;
      ImageView btnStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPlay == null) {
        break missingId;
      }

      id = 2131296508;
      ImageView btnStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnStartRecord == null) {
        break missingId;
      }

      id = 2131296536;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = 2131297259;
      ImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = 2131297260;
      // A Group is a ConstraintLayout helper that is itself a View, so findChildViewById can
      // return it like any other child. This lookup fails if the layout puts the Group under a
      // different id.
      Group callingGroup = ViewBindings.findChildViewById(rootView, id);
      if (callingGroup == null) {
        break missingId;
      }

      id = 2131297261;
      TextView callingNamePl = ViewBindings.findChildViewById(rootView, id);
      if (callingNamePl == null) {
        break missingId;
      }

      id = 2131297262;
      TextView callingNameWa = ViewBindings.findChildViewById(rootView, id);
      if (callingNameWa == null) {
        break missingId;
      }

      id = 2131297263;
      // CircleProgressView here is the uikit image-picker class, so the layout must use that exact
      // class or a subclass at this id.
      CircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = 2131297264;
      Group instructGroup = ViewBindings.findChildViewById(rootView, id);
      if (instructGroup == null) {
        break missingId;
      }

      id = 2131297265;
      ImageView instructIcon = ViewBindings.findChildViewById(rootView, id);
      if (instructIcon == null) {
        break missingId;
      }

      id = 2131297266;
      TextView instructLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructLabel == null) {
        break missingId;
      }

      id = 2131297267;
      TextView randomTxt = ViewBindings.findChildViewById(rootView, id);
      if (randomTxt == null) {
        break missingId;
      }

      id = 2131297300;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = 2131297301;
      // Declared as plain View, this lookup accepts whatever widget the layout puts at the id,
      // unlike the typed lookups around it.
      View remoteRenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (remoteRenderLayout == null) {
        break missingId;
      }

      id = 2131297302;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = com.netease.yunxin.nertc.ui.R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityProfileAudioRecBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With the nineteen checks in sequence, a layout missing both the hint text and the title bar
    // reports only the hint text. The break happens at the first absent child, so the title bar
    // lookup never runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
