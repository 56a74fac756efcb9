/*
 * Wraps a layout with a ConstraintLayout root. It exposes an inner ConstraintLayout, two
 * SVGAImageView animation views, three ImageViews, two title TextViews and a title bar. inflate
 * creates the tree and passes it to bind. bind checks ten children in order and throws on the
 * first missing one, naming its resource, so every field of a returned binding is non-null.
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

import com.netease.yunxin.nertc.ui.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityShowStopsingleCertBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Filled in bind from the view whose id is contentLayoutForStopSin.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SVGAImageView displayImageSvgQ;

    @NonNull
    public final SVGAImageView displayImageSvgZ;

    @NonNull
    public final ImageView frontViewFour;

    @NonNull
    public final ImageView frontViewTwo;

    @NonNull
    public final ImageView frontViewW;

    @NonNull
    public final CommonTitleBar titleBar;

    @NonNull
    public final TextView titleFront;

    /**
     * Filled from the view whose id is tv_user_name, a constant taken from a different package's R
     * class.
     */
    @NonNull
    public final TextView titleReverse;

    /**
     * bind passes its locals in this same order. Reordering the parameters requires editing that
     * call.
     */
    public ActivityShowStopsingleCertBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull SVGAImageView displayImageSvgQ,
            @NonNull SVGAImageView displayImageSvgZ, @NonNull ImageView frontViewFour,
            @NonNull ImageView frontViewTwo, @NonNull ImageView frontViewW,
            @NonNull CommonTitleBar titleBar, @NonNull TextView titleFront,
            @NonNull TextView titleReverse) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.displayImageSvgQ = displayImageSvgQ;
        this.displayImageSvgZ = displayImageSvgZ;
        this.frontViewFour = frontViewFour;
        this.frontViewTwo = frontViewTwo;
        this.frontViewW = frontViewW;
        this.titleBar = titleBar;
        this.titleFront = titleFront;
        this.titleReverse = titleReverse;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShowStopsingleCertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShowStopsingleCertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so layout params can come from the parent. addView below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(2131492937, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShowStopsingleCertBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks here with id left at the id just tried. For example, if
        // displayImageSvgZ is missing, the first two lookups pass and the message names
        // displayImageSvgZ.
        missingId: {
            id = R.id.contentLayoutForStopSin;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.displayImageSvgQ;
            SVGAImageView displayImageSvgQ = ViewBindings.findChildViewById(rootView, id);
            if (displayImageSvgQ == null) {
                break missingId;
            }

            id = R.id.displayImageSvgZ;
            SVGAImageView displayImageSvgZ = ViewBindings.findChildViewById(rootView, id);
            if (displayImageSvgZ == null) {
                break missingId;
            }

            id = R.id.frontImageTxt;
            ImageView showImageView = ViewBindings.findChildViewById(rootView, id);
            if (showImageView == null) {
                break missingId;
            }

            id = R.id.frontViewFour;
            ImageView frontViewFour = ViewBindings.findChildViewById(rootView, id);
            if (frontViewFour == null) {
                break missingId;
            }

            id = R.id.frontViewTwo;
            ImageView frontViewTwo = ViewBindings.findChildViewById(rootView, id);
            if (frontViewTwo == null) {
                break missingId;
            }

            id = R.id.frontViewW;
            ImageView frontViewW = ViewBindings.findChildViewById(rootView, id);
            if (frontViewW == null) {
                break missingId;
            }

            id = R.id.titleBar;
            CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.titleFront;
            TextView titleFront = ViewBindings.findChildViewById(rootView, id);
            if (titleFront == null) {
                break missingId;
            }

            // This lookup uses an id constant from another R class than the rest of bind.
            id = com.netease.nim.uikit.R.id.tv_user_name;
            TextView titleReverse = ViewBindings.findChildViewById(rootView, id);
            if (titleReverse == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout, or this cast raises ClassCastException.
            return new ActivityShowStopsingleCertBinding((ConstraintLayout) rootView, contentLayout,
                    displayImageSvgQ, displayImageSvgZ, frontViewFour, frontViewTwo, frontViewW,
                    titleBar, titleFront, titleReverse);
        }
        // Converts the last tried id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
