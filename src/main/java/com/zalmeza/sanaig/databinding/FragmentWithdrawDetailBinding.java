/*
 * Binds a layout whose root is a ConstraintLayout and which must contain twenty-four descendants,
 * among them buttons, radio buttons with a radio group, a check box, linear layouts, text views
 * and a CommonTitleBar. inflate turns the layout resource into views and passes the root to bind.
 * bind tests each required ID in a fixed sequence before wrapping the root. The binding keeps
 * nothing but that root, which getRoot returns.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.nertc.ui.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class FragmentWithdrawDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public FragmentWithdrawDetailBinding(@NonNull ConstraintLayout rootView) {
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentWithdrawDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWithdrawDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater derive the root's layout parameters without
    // attaching it, so bind receives the inflated root itself.
    View root = inflater.inflate(2131492994, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWithdrawDetailBinding bind(@NonNull View rootView) {
    // Every required child view must exist; otherwise the first missing ID is reported.
    int id;
    // The labelled block serves only as a jump target: any break leaves it at once, skipping the
    // return, and control reaches the throw with id unchanged.
    missingId: {
      id = 2131296441;
      // This first lookup has no cast, so a view of any class passes. In the checks below, a view
      // of the wrong class with a listed ID makes the cast throw ClassCastException before the
      // null test.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296477;
      if ((Button) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296916;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296919;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296922;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131296930;
      if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297251;
      if ((RadioButton) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Worked trace: if this radio button is missing but every earlier view exists, seven checks
      // pass, id becomes 2131297254, the break fires, and neither the RadioGroup nor any later ID
      // is looked up.
      id = 2131297254;
      if ((RadioButton) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297280;
      if ((RadioGroup) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The title bar ID is taken from the imported R class instead of a numeric literal.
      id = R.id.titleBar;
      if ((CommonTitleBar) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297519;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297520;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297523;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297524;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297525;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297550;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297551;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297610;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297611;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297612;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297615;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297617;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297619;
      if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297768;
      if ((CheckBox) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. This cast runs only after all twenty-four
      // lookups succeed and throws ClassCastException for any other root class.
      return new FragmentWithdrawDetailBinding((ConstraintLayout) rootView);
    }
    // The message joins a fixed prefix with the resource name of the failing ID, for example the
    // name resolved from 2131297254 in the trace above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
