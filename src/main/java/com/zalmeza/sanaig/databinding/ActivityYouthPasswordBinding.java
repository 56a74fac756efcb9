/*
 * Inflates one layout resource and binds six required children into final fields next to its
 * ConstraintLayout root: a button, a title bar, three text views and a VerificationCodeInputView.
 * bind searches in the order button, title bar, subtitle text, title text, the remaining text
 * view, then code input. It throws a NullPointerException naming the first view that is absent.
 * The constructor takes its arguments in that same lookup order, which differs from the order in
 * which the fields are declared.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.nertc.ui.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.wynsbin.vciv.VerificationCodeInputView;

public final class ActivityYouthPasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final VerificationCodeInputView codeInput;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order follows the lookup order in bind, not the field declaration order. If a view
   * is added, both the constructor and the call in bind must change together.
   */
  public ActivityYouthPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull CommonTitleBar titleBar, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull TextView textView,
      @NonNull VerificationCodeInputView codeInput) {
    this.rootView = rootView;
    this.button = button;
    this.titleBar = titleBar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.textView = textView;
    this.codeInput = codeInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYouthPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYouthPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching; attachToParent true with a null parent fails
    // in addView.
    View root = inflater.inflate(2131492948, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYouthPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      Button button = ViewBindings.findChildViewById(rootView, 2131296477);
      if (button == null) {
        id = 2131296477;
        break missingId;
      }

      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, R.id.titleBar);
      if (titleBar == null) {
        id = R.id.titleBar;
        break missingId;
      }

      TextView subtitleText = ViewBindings.findChildViewById(rootView, 2131297556);
      if (subtitleText == null) {
        id = 2131297556;
        break missingId;
      }

      // Like titleBar, this id is taken from the imported library R class, so the view in this
      // layout must be findable under that library id.
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (titleText == null) {
        id = R.id.tv_title;
        break missingId;
      }

      TextView textView = ViewBindings.findChildViewById(rootView, 2131297756);
      if (textView == null) {
        id = 2131297756;
        break missingId;
      }

      // Last lookup; reaching it means all five earlier views were found.
      VerificationCodeInputView codeInput = ViewBindings.findChildViewById(rootView, 2131297800);
      if (codeInput == null) {
        id = 2131297800;
        break missingId;
      }

      // All six references are non-null here, which matches the @NonNull fields. The root must be
      // a ConstraintLayout for the cast to succeed.
      return new ActivityYouthPasswordBinding((ConstraintLayout) rootView, button, titleBar,
          subtitleText, titleText, textView, codeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
