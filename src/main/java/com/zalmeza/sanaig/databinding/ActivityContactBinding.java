/*
 * Inflates or binds a layout holding a TabLayout, a title bar and a ViewPager2 under a
 * ConstraintLayout root. Both inflate overloads lead to bind. bind verifies the three children in
 * that order and throws a NullPointerException naming the first one absent.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.netease.yunxin.nertc.ui.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityContactBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent, so nothing is attached.
   */
  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492916, parent, false);
    // When true, parent must not be null. The root was inflated without attaching, so it is added
    // here exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // Checks every required child view; the first missing id is reported.
    int id;
    // On any failed lookup, control leaves this block with id naming that view, and the return
    // below is skipped.
    missingId: {
      id = 2131297403;
      TabLayout contactsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactsTabLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131297809;
      ViewPager2 vpContacts = ViewBindings.findChildViewById(rootView, id);
      if (vpContacts == null) {
        break missingId;
      }

      return new ActivityContactBinding((ConstraintLayout) rootView);
    }
    // The resource name, not the raw number, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
