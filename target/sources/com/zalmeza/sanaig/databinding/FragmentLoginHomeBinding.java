package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.nertc.ui.R;

/**
 * Holds the root and six child views of the inflated layout. The fields are set only in the
 * constructor.
 */
public final class FragmentLoginHomeBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  public FragmentLoginHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull ImageButton imageButton, @NonNull EditText inputText,
      @NonNull CheckBox checkBox, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.imageButton = imageButton;
    this.inputText = inputText;
    this.checkBox = checkBox;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout root, not parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131492985, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The first missing view in this order ends the lookups. If imageButton and checkBox are both
    // absent, imageButton's ID is the one reported.
    missingId: {
      id = 2131296477;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296509;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = 2131296695;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // linearLayout, label and requiredView must be present, yet none of them is kept in the
      // binding.
      id = 2131296928;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131297605;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131297625;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131297748;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131297797;
      View requiredView = ViewBindings.findChildViewById(rootView, id);
      if (requiredView == null) {
        break missingId;
      }

      // secondTextView is given the view found under R.id.tv_title. The root must be a
      // ConstraintLayout or the cast throws.
      return new FragmentLoginHomeBinding((ConstraintLayout) rootView, actionButton, imageButton,
          inputText, checkBox, firstTextView, tvTitle);
    }
    // id holds the ID of the first lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
