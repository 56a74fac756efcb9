/*
 * Wraps a layout whose root is a ConstraintLayout and exposes a button, a title bar, two
 * text-entry fields and one text label as typed fields. inflate builds the view tree and hands it
 * to bind. Callers that already have the tree call bind directly. bind looks up its expected
 * children in a fixed order and throws on the first one that is absent, so a binding it returns
 * holds no null view.
 */
package com.zalmeza.sanaig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.nertc.ui.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public final class ActivityRealNameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView idCardLifeTimeTxt;

    @NonNull
    public final EditText nameEdit;

    @NonNull
    public final EditText numberEdit;

    @NonNull
    public final CommonTitleBar titleBar;

    /**
     * Arguments are stored as given. bind passes its locals positionally, so reordering these
     * parameters must be matched in the constructor call at the end of bind. idCardLifeTimeTxt
     * receives the view found under textViewIdCardLifeTimeTxt, and numberEdit receives the view
     * found under editTextIdCardLifeTime.
     */
    public ActivityRealNameBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
            @NonNull CommonTitleBar titleBar, @NonNull EditText nameEdit,
            @NonNull TextView idCardLifeTimeTxt, @NonNull EditText numberEdit) {
        this.rootView = rootView;
        this.button = button;
        this.titleBar = titleBar;
        this.nameEdit = nameEdit;
        this.idCardLifeTimeTxt = idCardLifeTimeTxt;
        this.numberEdit = numberEdit;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params derived from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRealNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the inflater derive layout params from a non-null
        // parent while attachment happens separately below. The returned View is therefore the
        // layout's own root, which bind casts. Passing attachToParent as true requires a non-null
        // parent, because addView is called on it.
        View root = inflater.inflate(2131492934, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRealNameBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the id just
        // tried. For example, if the title bar is absent, the first two lookups succeed and id
        // equals R.id.titleBar when control reaches the error path.
        missingId: {
            id = R.id.buttonNextReal;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.contentLayoutForReal;
            LinearLayout contentLayoutForReal = ViewBindings.findChildViewById(rootView, id);
            if (contentLayoutForReal == null) {
                break missingId;
            }

            id = R.id.titleBar;
            CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.textViewRealNameIduserName;
            TextView imeTextView = ViewBindings.findChildViewById(rootView, id);
            if (imeTextView == null) {
                break missingId;
            }

            id = R.id.editTextRealNameIdName;
            EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
            if (nameEdit == null) {
                break missingId;
            }

            id = R.id.textViewRealIdNuserId;
            TextView pwdTextView = ViewBindings.findChildViewById(rootView, id);
            if (pwdTextView == null) {
                break missingId;
            }

            id = R.id.textViewIdCardLifeTimeTxt;
            TextView lachesisTextView = ViewBindings.findChildViewById(rootView, id);
            if (lachesisTextView == null) {
                break missingId;
            }

            id = R.id.editTextIdCardLifeTime;
            EditText numberEdit = ViewBindings.findChildViewById(rootView, id);
            if (numberEdit == null) {
                break missingId;
            }

            id = R.id.textViewRealIdAuthTime;
            TextView authTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (authTimeTextView == null) {
                break missingId;
            }

            id = R.id.realScrollLayout;
            View realScrollLayout = ViewBindings.findChildViewById(rootView, id);
            if (realScrollLayout == null) {
                break missingId;
            }

            // The cast requires the root view to be a ConstraintLayout; any other root type raises
            // ClassCastException here.
            return new ActivityRealNameBinding((ConstraintLayout) rootView, button, titleBar,
                    nameEdit, lachesisTextView, numberEdit);
        }
        // getResourceName turns the numeric id into its package:type/entry form so the message
        // names the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
