/*
 * Verifies a layout containing a FancyButton, an image, two ConstraintLayout containers, a
 * SwipeAdapterView, a title bar and two text views, then returns a binding holding only the root
 * ConstraintLayout. Each lookup in bind must succeed in turn; the first null result aborts with a
 * NullPointerException that names its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zalmeza.sanaig.utils.ui.SwipeAdapterView;

import mehdi.sakout.fancybuttons.FancyButton;

public final class ActivityNewUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityNewUserBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492929, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296495;
      FancyButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = 2131296849;
      ImageView disImage = ViewBindings.findChildViewById(rootView, id);
      if (disImage == null) {
        break missingId;
      }

      id = 2131296895;
      // Two ConstraintLayout children are required. Both are checked by id only, so the layout can
      // place them anywhere beneath the root.
      ConstraintLayout itemSwipeLeftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemSwipeLeftIndicator == null) {
        break missingId;
      }

      id = 2131296897;
      ConstraintLayout itemSwipeRightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (itemSwipeRightIndicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The id comes from the uikit R class imported at the top, while the view must be this app's
      // SwipeAdapterView. The layout therefore has to declare that class under this id, or the
      // assignment throws ClassCastException.
      SwipeAdapterView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The title bar id is taken from a different library's R class than the recycler id, which
      // is why it is written fully qualified.
      id = com.netease.yunxin.nertc.ui.R.id.titleBar;
      CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = 2131297553;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      id = 2131297554;
      TextView txtUserPersonInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtUserPersonInfo == null) {
        break missingId;
      }

      return new ActivityNewUserBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
