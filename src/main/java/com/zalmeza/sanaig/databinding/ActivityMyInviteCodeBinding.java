/*
 * Guards a large layout: bind walks fifteen required children (buttons, image views, two title
 * bars, a nested ConstraintLayout, a scroll view and several text views) and returns a binding
 * holding only the root ConstraintLayout. Resource ids come from this app's R class, two library R
 * classes and numeric literals, all resolved against the same view tree. The walk stops at the
 * first missing child, so later lookups never run once one fails.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zalmeza.sanaig.R;

public final class ActivityMyInviteCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityMyInviteCodeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492927, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInviteCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296497;
      Button btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = 2131296500;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = 2131296762;
      // This is the first of two CommonTitleBar lookups. It uses a literal id and the later one
      // uses a library R field, so both ids must resolve to title bars below the root for bind to
      // succeed.
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131296835;
      ImageView vCode = ViewBindings.findChildViewById(rootView, id);
      if (vCode == null) {
        break missingId;
      }

      id = 2131296836;
      ImageView vCodePrimary = ViewBindings.findChildViewById(rootView, id);
      if (vCodePrimary == null) {
        break missingId;
      }

      id = 2131296896;
      // The nested ConstraintLayout is looked up by id like any other child. Only rootView is cast
      // directly, so this lookup is what type-checks the inner container.
      ConstraintLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.netease.yunxin.nertc.ui.R.id.titleBar;
      CommonTitleBar titleBar1 = ViewBindings.findChildViewById(rootView, id);
      if (titleBar1 == null) {
        break missingId;
      }

      id = com.netease.nim.uikit.R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = 2131297549;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = 2131297593;
      TextView txtCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCodeTitle == null) {
        break missingId;
      }

      id = 2131297594;
      TextView txtConfT = ViewBindings.findChildViewById(rootView, id);
      if (txtConfT == null) {
        break missingId;
      }

      id = 2131297632;
      TextView txtTodoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTodoTitle == null) {
        break missingId;
      }

      id = 2131297633;
      // The view at this id must be a TextView or a subclass, since the generic result is cast on
      // assignment and throws ClassCastException otherwise.
      TextView vBtmContentBg = ViewBindings.findChildViewById(rootView, id);
      if (vBtmContentBg == null) {
        break missingId;
      }

      id = com.netease.yunxin.nertc.ui.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityMyInviteCodeBinding((ConstraintLayout) rootView);
    }
    // Because id is overwritten before each step, the message reports the first absent child. With
    // fourteen children present and only tvTitle missing, it names the resource behind
    // com.netease.yunxin.nertc.ui.R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
