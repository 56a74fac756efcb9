/*
 * Binds an inflated layout by checking that fourteen required children exist, then wraps only the
 * root ConstraintLayout. inflate creates the view tree from a fixed layout resource, can add it to
 * a parent, and hands it to bind. bind walks the IDs in a fixed order and throws at the first one
 * that is absent.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.nertc.ui.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityAvBillBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stores only the root; callers must look up any child view themselves.
   */
  public ActivityAvBillBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvBillBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; parent only supplies layout params.
    View root = inflater.inflate(2131492909, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvBillBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the missing ID is reported.
    int id;
    // id is updated before every lookup, so the failure branch can name the view that was missing.
    missingId: {
      id = R.id.btn_confirm;
      // btn_confirm need only be some View, while btn_connect must be a Button;
      // findChildViewById's generic result is cast to each variable's type, so a view of another
      // class throws ClassCastException.
      View btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.fl_small_window_view_container;
      FrameLayout flSmallWindowViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flSmallWindowViewContainer == null) {
        break missingId;
      }

      id = R.id.iv_mine_avatar;
      ImageView ivMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivMineAvatar == null) {
        break missingId;
      }

      id = R.id.l_mic;
      LinearLayout lMic = ViewBindings.findChildViewById(rootView, id);
      if (lMic == null) {
        break missingId;
      }

      id = R.id.lc_center;
      ConstraintLayout lcCenter = ViewBindings.findChildViewById(rootView, id);
      if (lcCenter == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_mic;
      TextView txtMic = ViewBindings.findChildViewById(rootView, id);
      if (txtMic == null) {
        break missingId;
      }

      id = R.id.txt_mine_lefttime;
      TextView txtMineLefttime = ViewBindings.findChildViewById(rootView, id);
      if (txtMineLefttime == null) {
        break missingId;
      }

      id = R.id.txt_mine_message;
      TextView txtMineMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMineMessage == null) {
        break missingId;
      }

      id = R.id.txt_other_lefttime;
      TextView txtOtherLefttime = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherLefttime == null) {
        break missingId;
      }

      id = R.id.txt_other_message;
      TextView txtOtherMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtOtherMessage == null) {
        break missingId;
      }

      id = R.id.txt_ring;
      TextView txtRing = ViewBindings.findChildViewById(rootView, id);
      if (txtRing == null) {
        break missingId;
      }

      // This lookup uses a literal number instead of an R.id constant but is checked the same way,
      // and getResourceName supplies its name in any error.
      id = 2131297565;
      TextView lastTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ActivityAvBillBinding((ConstraintLayout) rootView
      );
    }
    // Reached only after a break, with id holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
