/*
 * Binds one bonus_history_item row, a LinearLayout root, to typed fields for the TextViews found
 * at history_item_date, history_item_amount, history_item_title and history_item_status. bind
 * finds them in that order and throws a NullPointerException naming the first id missing. Both
 * inflate overloads end in bind, the only caller of the private constructor.
 */
package ru.zenvinex.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ss.LayoutIds;
import ss.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BonusHistoryItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView statusView;

    private BonusHistoryItemBinding(@NonNull LinearLayout root,
                                    @NonNull TextView dateView,
                                    @NonNull TextView amountView,
                                    @NonNull TextView titleView,
                                    @NonNull TextView statusView) {
        this.root = root;
        this.dateView = dateView;
        this.amountView = amountView;
        this.titleView = titleView;
        this.statusView = statusView;
    }

    @NonNull
    public static BonusHistoryItemBinding bind(@NonNull View rootView) {
        // The lookups are nested, so each runs only after the previous one found its view, and id
        // is updated before each one. If history_item_title is absent, the throw reports
        // history_item_title and history_item_status is never searched.
        int id = ViewIds.history_item_date;
        TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dateView != null) {
            id = ViewIds.history_item_amount;
            TextView amountView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountView != null) {
                id = ViewIds.history_item_title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = ViewIds.history_item_status;
                    TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (statusView != null) {
                        // The root is cast to LinearLayout only once all four children exist; a
                        // different root type throws ClassCastException here.
                        return new BonusHistoryItemBinding((LinearLayout) rootView, dateView, amountView, titleView,
                                statusView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BonusHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BonusHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating with attach false lets a non-null parent provide layout params without adding
        // the row. addView runs only when attachToParent is true, and that case needs a non-null
        // parent.
        View root = inflater.inflate(LayoutIds.bonus_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
