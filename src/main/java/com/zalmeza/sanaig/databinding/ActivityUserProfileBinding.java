/*
 * Inflates one layout resource and checks that thirty-one required child views are present before
 * wrapping its ConstraintLayout root in a binding. inflate builds the view tree and hands it to
 * bind, which looks up each id in a set order. The lookups serve only as a presence check: each
 * result is cast and compared with null, then dropped rather than stored. The binding exposes only
 * the root, through the rootView field and getRoot.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.yunxin.nertc.ui.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import mehdi.sakout.fancybuttons.FancyButton;

public final class ActivityUserProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityUserProfileBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent generate layout params for the root
    // while the add is deferred. parent must be non-null when attachToParent is true, otherwise
    // addView fails.
    View root = inflater.inflate(2131492945, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run top to bottom and stop at the first null. When several views are absent, only
      // the earliest one in this sequence is reported.
      if ((FancyButton) ViewBindings.findChildViewById(rootView, 2131296480) == null) {
        id = 2131296480;
        break missingId;
      }

      if ((FancyButton) ViewBindings.findChildViewById(rootView, 2131296498) == null) {
        id = 2131296498;
        break missingId;
      }

      if ((Group) ViewBindings.findChildViewById(rootView, 2131297204) == null) {
        id = 2131297204;
        break missingId;
      }

      if ((TextView) ViewBindings.findChildViewById(rootView, 2131297205) == null) {
        id = 2131297205;
        break missingId;
      }

      if ((ImageView) ViewBindings.findChildViewById(rootView, 2131297206) == null) {
        id = 2131297206;
        break missingId;
      }

      if ((TextView) ViewBindings.findChildViewById(rootView, 2131297211) == null) {
        id = 2131297211;
        break missingId;
      }

      if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131297212) == null) {
        id = 2131297212;
        break missingId;
      }

      if ((TextView) ViewBindings.findChildViewById(rootView, 2131297215) == null) {
        id = 2131297215;
        break missingId;
      }

      if ((TextView) ViewBindings.findChildViewById(rootView, 2131297218) == null) {
        id = 2131297218;
        break missingId;
      }

      if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131297219) == null) {
        id = 2131297219;
        break missingId;
      }

      if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131297220) == null) {
        id = 2131297220;
        break missingId;
      }

      if ((TextView) ViewBindings.findChildViewById(rootView, 2131297224) == null) {
        id = 2131297224;
        break missingId;
      }

      if ((TextView) ViewBindings.findChildViewById(rootView, 2131297225) == null) {
        id = 2131297225;
        break missingId;
      }

      if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131297226) == null) {
        id = 2131297226;
        break missingId;
      }

      if ((TextView) ViewBindings.findChildViewById(rootView, 2131297229) == null) {
        id = 2131297229;
        break missingId;
      }

      if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131297230) == null) {
        id = 2131297230;
        break missingId;
      }

      if ((TextView) ViewBindings.findChildViewById(rootView, 2131297233) == null) {
        id = 2131297233;
        break missingId;
      }

      if ((TextView) ViewBindings.findChildViewById(rootView, 2131297235) == null) {
        id = 2131297235;
        break missingId;
      }

      if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131297236) == null) {
        id = 2131297236;
        break missingId;
      }

      if ((TextView) ViewBindings.findChildViewById(rootView, 2131297237) == null) {
        id = 2131297237;
        break missingId;
      }

      if ((TextView) ViewBindings.findChildViewById(rootView, 2131297238) == null) {
        id = 2131297238;
        break missingId;
      }

      if ((TextView) ViewBindings.findChildViewById(rootView, 2131297239) == null) {
        id = 2131297239;
        break missingId;
      }

      if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131297240) == null) {
        id = 2131297240;
        break missingId;
      }

      if ((TextView) ViewBindings.findChildViewById(rootView, 2131297241) == null) {
        id = 2131297241;
        break missingId;
      }

      if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131297242) == null) {
        id = 2131297242;
        break missingId;
      }

      if ((ScrollView) ViewBindings.findChildViewById(rootView, 2131297318) == null) {
        id = 2131297318;
        break missingId;
      }

      // This id comes from the imported library R class rather than a raw integer, yet it still
      // has to resolve to a view inside this layout.
      if ((CommonTitleBar) ViewBindings.findChildViewById(rootView, R.id.titleBar) == null) {
        id = R.id.titleBar;
        break missingId;
      }

      if ((ViewPager2) ViewBindings.findChildViewById(rootView, 2131297781) == null) {
        id = 2131297781;
        break missingId;
      }

      if ((RecyclerView) ViewBindings.findChildViewById(rootView, 2131297782) == null) {
        id = 2131297782;
        break missingId;
      }

      if ((TextView) ViewBindings.findChildViewById(rootView, 2131297784) == null) {
        id = 2131297784;
        break missingId;
      }

      if ((TextView) ViewBindings.findChildViewById(rootView, 2131297786) == null) {
        id = 2131297786;
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded. The root must be a ConstraintLayout or
      // the cast throws ClassCastException.
      return new ActivityUserProfileBinding((ConstraintLayout) rootView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. An id
    // unknown to these resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
