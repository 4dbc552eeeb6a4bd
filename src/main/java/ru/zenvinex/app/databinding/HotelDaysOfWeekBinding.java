/*
 * Wraps the hotel_days_of_week layout, whose root is a single LinearLayout, so callers get typed
 * access to it. Both inflate overloads build the view tree and hand it to bind. bind exposes that
 * same root twice: through getRoot() and as the public daysOfWeekLayout field.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class HotelDaysOfWeekBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout daysOfWeekLayout;

    private HotelDaysOfWeekBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout daysOfWeekLayout) {
        this.rootLayout = rootLayout;
        this.daysOfWeekLayout = daysOfWeekLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HotelDaysOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HotelDaysOfWeekBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false means parent only supplies layout parameters; the attaching happens in the
        // addView below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.hotel_days_of_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotelDaysOfWeekBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup is done: the root itself is the days-of-week container, so both fields
        // end up referencing one object.
        LinearLayout daysOfWeekLayout = (LinearLayout) rootView;
        return new HotelDaysOfWeekBinding(
                (LinearLayout) rootView,
                daysOfWeekLayout);
    }
}
