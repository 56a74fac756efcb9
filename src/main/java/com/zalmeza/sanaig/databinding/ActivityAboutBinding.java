/*
 * Binds an inflated layout to typed view references. inflate builds the view tree from a fixed
 * layout resource, bind looks up each required child by ID and fails at the first one absent, and
 * the constructor stores the root, the title bar and eight text views. The root must be a
 * ConstraintLayout, because bind casts it. The object holds only final references and no other
 * state.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The eight text views are filled in order from txt_appversion through txt_appversion7.
   */
  @NonNull
  public final TextView infoText1;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final TextView infoText3;

  @NonNull
  public final TextView infoText4;

  @NonNull
  public final TextView infoText5;

  @NonNull
  public final TextView infoText6;

  @NonNull
  public final TextView infoText7;

  @NonNull
  public final TextView infoText8;

  /**
   * Title bar found under R.id.titleBar.
   */
  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * The parameter order differs from the field order: titleBar comes second, right after the root,
   * and bind passes its arguments in this order.
   */
  public ActivityAboutBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTitleBar titleBar,
      @NonNull TextView infoText1, @NonNull TextView infoText2, @NonNull TextView infoText3,
      @NonNull TextView infoText4, @NonNull TextView infoText5, @NonNull TextView infoText6,
      @NonNull TextView infoText7, @NonNull TextView infoText8) {
    this.rootView = rootView;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.infoText4 = infoText4;
    this.infoText5 = infoText5;
    this.infoText6 = infoText6;
    this.infoText7 = infoText7;
    this.infoText8 = infoText8;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root passed to the constructor, the top of the bound view tree.
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view; parent is used only for layout
    // params, and any attaching happens below through addView.
    View root = inflater.inflate(2131492908, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated tree lacks any required child.
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Every required child must exist; otherwise the missing ID is reported.
    int id;
    // Each step sets id before its lookup, so breaking out leaves id at the first ID not found;
    // for example, if iv_applogo, l_view1 and titleBar are present but txt_appversion is not, the
    // exception names txt_appversion.
    missingId: {
      // The logo, l_view1 and the three view_empty lookups only require that these views exist.
      id = R.id.iv_applogo;
      ImageView ivApplogo = ViewBindings.findChildViewById(rootView, id);
      if (ivApplogo == null) {
        break missingId;
      }

      id = R.id.l_view1;
      LinearLayout lView1 = ViewBindings.findChildViewById(rootView, id);
      if (lView1 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txt_appversion;
      TextView txtAppversion = ViewBindings.findChildViewById(rootView, id);
      if (txtAppversion == null) {
        break missingId;
      }

      id = R.id.txt_appversion1;
      TextView txtAppversion1 = ViewBindings.findChildViewById(rootView, id);
      if (txtAppversion1 == null) {
        break missingId;
      }

      id = R.id.txt_appversion2;
      TextView txtAppversion2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAppversion2 == null) {
        break missingId;
      }

      id = R.id.txt_appversion3;
      TextView txtAppversion3 = ViewBindings.findChildViewById(rootView, id);
      if (txtAppversion3 == null) {
        break missingId;
      }

      id = R.id.txt_appversion4;
      TextView txtAppversion4 = ViewBindings.findChildViewById(rootView, id);
      if (txtAppversion4 == null) {
        break missingId;
      }

      id = R.id.txt_appversion5;
      TextView txtAppversion5 = ViewBindings.findChildViewById(rootView, id);
      if (txtAppversion5 == null) {
        break missingId;
      }

      id = R.id.txt_appversion6;
      TextView txtAppversion6 = ViewBindings.findChildViewById(rootView, id);
      if (txtAppversion6 == null) {
        break missingId;
      }

      id = R.id.txt_appversion7;
      TextView txtAppversion7 = ViewBindings.findChildViewById(rootView, id);
      if (txtAppversion7 == null) {
        break missingId;
      }

      id = R.id.view_empty1;
      View viewEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty1 == null) {
        break missingId;
      }

      id = R.id.view_empty2;
      View viewEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty2 == null) {
        break missingId;
      }

      id = R.id.view_empty3;
      View viewEmpty3 = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty3 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, titleBar, txtAppversion,
          txtAppversion1, txtAppversion2, txtAppversion3, txtAppversion4, txtAppversion5,
          txtAppversion6, txtAppversion7);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
