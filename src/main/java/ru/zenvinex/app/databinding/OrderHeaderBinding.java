/*
 * Binds the order_header layout, a ConstraintLayout with four TextViews held in
 * orderPassengerName, orderPassengerSurname, orderPassengerTicket and orderStatusTextView. The
 * inflate overloads build the tree, attach it to a parent only on request and pass the root to
 * bind. bind checks the four ids in field order and returns the holder only if all are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderHeaderBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final TextView orderPassengerName;

    @androidx.annotation.NonNull
    public final TextView orderPassengerSurname;

    @androidx.annotation.NonNull
    public final TextView orderPassengerTicket;

    @androidx.annotation.NonNull
    public final TextView orderStatusTextView;

    private OrderHeaderBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull TextView orderPassengerName,
            @androidx.annotation.NonNull TextView orderPassengerSurname,
            @androidx.annotation.NonNull TextView orderPassengerTicket,
            @androidx.annotation.NonNull TextView orderStatusTextView) {
        this.rootView = rootView;
        this.orderPassengerName = orderPassengerName;
        this.orderPassengerSurname = orderPassengerSurname;
        this.orderPassengerTicket = orderPassengerTicket;
        this.orderStatusTextView = orderStatusTextView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static OrderHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // The root is inflated with no parent and left detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static OrderHeaderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, parent only shapes layout params and the returned view is the
        // ConstraintLayout root.
        View root = inflater.inflate(LayoutIds.order_header, parent, false);
        if (attachToParent) {
            // parent must be non-null if attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static OrderHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is set before each lookup, so a missing view reports its own id.
        int id;
        missingId: {
            // Example: a layout lacking both orderPassengerTicket and orderStatusTextView reports
            // orderPassengerTicket, the earlier of the two checks.
            id = ViewIds.orderPassengerName;
            TextView orderPassengerName = ViewBindings.findChildViewById(rootView, id);
            if (orderPassengerName == null) {
                break missingId;
            }

            id = ViewIds.orderPassengerSurname;
            TextView orderPassengerSurname = ViewBindings.findChildViewById(rootView, id);
            if (orderPassengerSurname == null) {
                break missingId;
            }

            id = ViewIds.orderPassengerTicket;
            TextView orderPassengerTicket = ViewBindings.findChildViewById(rootView, id);
            if (orderPassengerTicket == null) {
                break missingId;
            }

            id = ViewIds.orderStatusTextView;
            TextView orderStatusTextView = ViewBindings.findChildViewById(rootView, id);
            if (orderStatusTextView == null) {
                break missingId;
            }

            // Fails with a ClassCastException if the root is not a ConstraintLayout, after all
            // four lookups have passed.
            return new OrderHeaderBinding((ConstraintLayout) rootView, orderPassengerName,
                    orderPassengerSurname, orderPassengerTicket, orderStatusTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
