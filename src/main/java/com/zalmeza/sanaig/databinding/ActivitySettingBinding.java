/*
 * Wraps a settings layout with a ConstraintLayout root. It exposes an inner ConstraintLayout, a
 * title bar, four Switch controls with a tip TextView for each, and four label TextViews. inflate
 * builds the tree and defers to bind. bind verifies nineteen children in a fixed order, stops at
 * the first absent one and throws, naming it by resource. Only after every lookup succeeds is the
 * binding constructed, so all its fields are non-null.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.nertc.ui.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivitySettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Each switch field has a matching tip field (firstSwitch with firstSwitchTip, and so on),
     * filled from separate lookups in bind.
     */
    @NonNull
    public final Switch firstSwitch;

    @NonNull
    public final TextView firstSwitchTip;

    @NonNull
    public final Switch fourSwitch;

    @NonNull
    public final TextView fourSwitchTip;

    @NonNull
    public final Switch secondSwitch;

    @NonNull
    public final TextView secondSwitchTip;

    @NonNull
    public final Switch threeSwitch;

    @NonNull
    public final TextView threeSwitchTip;

    @NonNull
    public final CommonTitleBar titleBar;

    @NonNull
    public final TextView labelFirst;

    @NonNull
    public final TextView labelSecond;

    @NonNull
    public final TextView labelThird;

    @NonNull
    public final TextView labelFourth;

    /**
     * The parameter order differs from the field declaration order. It takes the inner layout, the
     * four switches, the title bar, the four tips, then the four labels. The call at the end of
     * bind passes its locals in exactly this order, so changes here must be mirrored there.
     */
    public ActivitySettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull Switch firstSwitch,
            @NonNull Switch secondSwitch, @NonNull Switch threeSwitch,
            @NonNull Switch fourSwitch, @NonNull CommonTitleBar titleBar,
            @NonNull TextView firstSwitchTip, @NonNull TextView secondSwitchTip,
            @NonNull TextView threeSwitchTip, @NonNull TextView fourSwitchTip,
            @NonNull TextView labelFirst, @NonNull TextView labelSecond,
            @NonNull TextView labelThird, @NonNull TextView labelFourth) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstSwitch = firstSwitch;
        this.firstSwitchTip = firstSwitchTip;
        this.fourSwitch = fourSwitch;
        this.fourSwitchTip = fourSwitchTip;
        this.secondSwitch = secondSwitch;
        this.secondSwitchTip = secondSwitchTip;
        this.threeSwitch = threeSwitch;
        this.threeSwitchTip = threeSwitchTip;
        this.titleBar = titleBar;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so layout params can be derived from a given parent. It is added
        // only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(2131492936, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // Every failed check breaks out with id holding the id just tried. For example, if the
        // third switch cannot be found, id equals the id passed for threeSwitch and the error path
        // names that resource.
        missingId: {
            id = R.id.contentLayout;
            // This is an inner layout found by id, separate from the root that becomes rootView.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.freeSpeakMicroLayout;
            LinearLayout freeSpeakMicroLayout = ViewBindings.findChildViewById(rootView, id);
            if (freeSpeakMicroLayout == null) {
                break missingId;
            }

            id = R.id.openFreeSpeakLayout;
            LinearLayout openFreeSpeakLayout = ViewBindings.findChildViewById(rootView, id);
            if (openFreeSpeakLayout == null) {
                break missingId;
            }

            id = R.id.superLookLayout;
            LinearLayout superLookLayout = ViewBindings.findChildViewById(rootView, id);
            if (superLookLayout == null) {
                break missingId;
            }

            // The four switches use literal ids. getResourceName can still name a missing one as
            // long as the id exists in the app's resources; otherwise getResourceName itself
            // throws Resources.NotFoundException.
            id = 2131297396;
            Switch firstSwitch = ViewBindings.findChildViewById(rootView, id);
            if (firstSwitch == null) {
                break missingId;
            }

            id = 2131297398;
            Switch secondSwitch = ViewBindings.findChildViewById(rootView, id);
            if (secondSwitch == null) {
                break missingId;
            }

            id = 2131297400;
            Switch threeSwitch = ViewBindings.findChildViewById(rootView, id);
            if (threeSwitch == null) {
                break missingId;
            }

            id = 2131297401;
            Switch fourSwitch = ViewBindings.findChildViewById(rootView, id);
            if (fourSwitch == null) {
                break missingId;
            }

            id = R.id.titleBar;
            CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The tip views are looked up after the title bar, and their order here decides which
            // missing tip is reported first.
            id = 2131297503;
            TextView firstSwitchTip = ViewBindings.findChildViewById(rootView, id);
            if (firstSwitchTip == null) {
                break missingId;
            }

            id = 2131297538;
            TextView secondSwitchTip = ViewBindings.findChildViewById(rootView, id);
            if (secondSwitchTip == null) {
                break missingId;
            }

            id = 2131297607;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297608;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }

            id = 2131297638;
            TextView threeSwitchTip = ViewBindings.findChildViewById(rootView, id);
            if (threeSwitchTip == null) {
                break missingId;
            }

            id = 2131297767;
            TextView fourSwitchTip = ViewBindings.findChildViewById(rootView, id);
            if (fourSwitchTip == null) {
                break missingId;
            }

            // The four rows below the switches: about, privacy, log out, youth mode.
            id = R.id.label_first;
            TextView labelFirst = ViewBindings.findChildViewById(rootView, id);
            if (labelFirst == null) {
                break missingId;
            }

            id = R.id.label_second;
            TextView labelSecond = ViewBindings.findChildViewById(rootView, id);
            if (labelSecond == null) {
                break missingId;
            }

            id = R.id.label_third;
            TextView labelThird = ViewBindings.findChildViewById(rootView, id);
            if (labelThird == null) {
                break missingId;
            }

            id = R.id.label_fourth;
            TextView labelFourth = ViewBindings.findChildViewById(rootView, id);
            if (labelFourth == null) {
                break missingId;
            }

            // All nineteen lookups have succeeded here. Only the cast of the root to
            // ConstraintLayout can still fail, with ClassCastException.
            return new ActivitySettingBinding((ConstraintLayout) rootView, contentLayout,
                    firstSwitch, secondSwitch, threeSwitch, fourSwitch, titleBar,
                    firstSwitchTip, secondSwitchTip, threeSwitchTip, fourSwitchTip,
                    labelFirst, labelSecond, labelThird, labelFourth);
        }
        // Resolves the failing id to its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
