/*
 * Inflates one fixed layout resource and binds it into an object that exposes the ConstraintLayout
 * root, two Buttons, a TextView and a VerificationCodeInputView. Both inflate overloads end in
 * bind, which requires five children in a set order before constructing the object. The view under
 * R.id.tv_title must exist but is not kept. Any missing child makes bind throw a
 * NullPointerException naming that resource instead of returning a partial binding.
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
import com.wynsbin.vciv.VerificationCodeInputView;

public final class FragmentLoginVerifycodeBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView textView;

  /**
   * Typed as VerificationCodeInputView, so the view found under its id must be of that class for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final VerificationCodeInputView verificationCodeInput;

  public FragmentLoginVerifycodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button firstButton, @NonNull Button secondButton, @NonNull TextView textView,
      @NonNull VerificationCodeInputView verificationCodeInput) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.textView = textView;
    this.verificationCodeInput = verificationCodeInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginVerifycodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginVerifycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps root as the layout's own top view. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(2131492987, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginVerifycodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break skips the constructor with id left at the failed lookup. If the second Button is
    // absent, id holds the second id assigned and the message names it.
    missingId: {
      id = 2131296477;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131296496;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131297602;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131297800;
      VerificationCodeInputView verificationCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeInput == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the tv_title view is checked above but not
      // passed on.
      return new FragmentLoginVerifycodeBinding((ConstraintLayout) rootView, firstButton,
          secondButton, textView, verificationCodeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
