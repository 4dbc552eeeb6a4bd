/*
 * Binds the bonus_card layout, whose root is a ConstraintLayout, to typed fields for its six child
 * views plus the root. bind checks the children one at a time in a fixed nested order and keeps
 * the id it is looking for in a single variable. When a lookup returns null, the code after the
 * nesting reports exactly that id. The inflate overloads create the view tree and then call bind,
 * which is the only caller of the private constructor.
 */
package ru.zenvinex.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ss.LayoutIds;
import ss.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BonusCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout bodyLayout;

    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView statusView;

    /**
     * Same object that getRoot returns; both are the cast rootView.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    private BonusCardBinding(@NonNull ConstraintLayout root,
                             @NonNull TextView titleView,
                             @NonNull LinearLayout bodyLayout,
                             @NonNull TextView valueView,
                             @NonNull TextView labelView,
                             @NonNull TextView dateView,
                             @NonNull TextView statusView,
                             @NonNull ConstraintLayout containerLayout) {
        this.root = root;
        this.titleView = titleView;
        this.bodyLayout = bodyLayout;
        this.valueView = valueView;
        this.labelView = labelView;
        this.dateView = dateView;
        this.statusView = statusView;
        this.containerLayout = containerLayout;
    }

    @NonNull
    public static BonusCardBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and is only read after a failure, so at the throw it
        // holds the first id that was not found. For example, with card_title and card_body
        // present but card_value absent, the message names card_value.
        int id = ViewIds.card_title;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = ViewIds.card_body;
            LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout != null) {
                id = ViewIds.card_value;
                TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (valueView != null) {
                    id = ViewIds.card_label;
                    TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (labelView != null) {
                        id = ViewIds.card_date;
                        TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (dateView != null) {
                            id = ViewIds.card_status;
                            TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (statusView != null) {
                                // the root view itself is bound as containerLayout
                                ConstraintLayout containerLayout = (ConstraintLayout) rootView;
                                return new BonusCardBinding((ConstraintLayout) rootView, titleView, bodyLayout,
                                        valueView, labelView, dateView, statusView, containerLayout);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int in id into
        // its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BonusCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BonusCardBinding inflate(@NonNull LayoutInflater inflater,
                                           ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater use parent to build layout
        // params for the root without adding it. Adding is done separately, so bind always
        // receives the new root. A true attachToParent needs a non-null parent, since addView is
        // called on it.
        View root = inflater.inflate(LayoutIds.bonus_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
