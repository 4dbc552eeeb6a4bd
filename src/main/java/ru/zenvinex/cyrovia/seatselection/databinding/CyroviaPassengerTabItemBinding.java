/*
 * Gives typed access to the cyrovia_passenger_tab_item layout. inflate creates the tree and passes
 * the root to bind. bind looks up the name, status, seat and price texts in that order and casts
 * the root to LinearLayout.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.zenvinex.cyrovia.seatselection.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the four text views of the cyrovia_passenger_tab_item layout. bind never returns with
 * one missing.
 */
public final class CyroviaPassengerTabItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView seatText;

    @NonNull
    public final TextView statusText;

    /**
     * bind passes four TextViews by position, so this order (name, status, seat, price) must match
     * the call in bind or the fields would swap silently.
     */
    private CyroviaPassengerTabItemBinding(
        @NonNull final LinearLayout rootView,
        @NonNull final TextView nameText,
        @NonNull final TextView statusText,
        @NonNull final TextView seatText,
        @NonNull final TextView priceText
    ) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.statusText = statusText;
        this.seatText = seatText;
        this.priceText = priceText;
    }

    @NonNull
    public static CyroviaPassengerTabItemBinding bind(@NonNull final View rootView) {
        // id keeps the last id looked up, so a failed lookup leaves the missing view's id for the
        // message below.
        int id;
        id = R.id.passenger_name_text;
        final TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText != null) {
            id = R.id.passenger_status_text;
            final TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText != null) {
                id = R.id.passenger_seat_text;
                final TextView seatText = ViewBindings.findChildViewById(rootView, id);
                if (seatText != null) {
                    id = R.id.passenger_price_text;
                    final TextView priceText = ViewBindings.findChildViewById(rootView, id);
                    if (priceText != null) {
                        // A root that is not a LinearLayout throws ClassCastException here.
                        return new CyroviaPassengerTabItemBinding((LinearLayout) rootView, nameText, statusText, seatText, priceText);
                    }
                }
            }
        }
        // For example, if passenger_seat_text is missing, the message ends with that resource's
        // full name and passenger_price_text is never looked up.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CyroviaPassengerTabItemBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CyroviaPassengerTabItemBinding inflate(
        @NonNull final LayoutInflater inflater,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        // parent only supplies LayoutParams. Attaching happens below and needs a non-null parent.
        final View root = inflater.inflate(R.layout.cyrovia_passenger_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
