/*
 * Binds one added-baggage item layout, a ConstraintLayout holding three text views, a divider and
 * an icon. bind requires all five children, checked in the order title, subtitle, price, divider,
 * icon, and throws naming the first one missing. The inflate overloads create the layout from
 * LayoutIds2.cyroviaItemAddedBaggage without attaching and call bind.
 */
package ru.zenvinex.feature_cyrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.LayoutIds2;
import app.resources3.ViewIds2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CyroviaItemAddedBaggageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView priceTextView;

    /**
     * Typed as a plain View because no cast is applied to it in bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView iconImageView;

    private CyroviaItemAddedBaggageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView titleTextView, @NonNull TextView subtitleTextView, @NonNull TextView priceTextView, @NonNull View divider, @NonNull ImageView iconImageView) {
        this.rootView = constraintLayout;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.priceTextView = priceTextView;
        this.divider = divider;
        this.iconImageView = iconImageView;
    }

    @NonNull
    public static CyroviaItemAddedBaggageBinding bind(@NonNull View view) {
        // Holds the divider; it is assigned inside the price check's condition below.
        View findChildViewById;
        int id = ViewIds2.addedBaggageTitle;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds2.addedBaggageSubtitle;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = ViewIds2.addedBaggagePrice;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                // Because of &&, the divider lookup and the switch of id to addedBaggageDivider
                // happen only when the price view exists; a missing price gives a message naming
                // addedBaggagePrice, while a found price with no divider names
                // addedBaggageDivider.
                if (textView3 != null && (findChildViewById = ViewBindings.findChildViewById(view, (id = ViewIds2.addedBaggageDivider))) != null) {
                    id = ViewIds2.addedBaggageIcon;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        // The root must be a ConstraintLayout; otherwise the cast fails with
                        // ClassCastException.
                        return new CyroviaItemAddedBaggageBinding((ConstraintLayout) view, textView, textView2, textView3, findChildViewById, imageView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CyroviaItemAddedBaggageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is passed, so the view is created detached and without parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CyroviaItemAddedBaggageBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is applied by addView, so viewGroup must be non-null when it is true.
        View inflate = layoutInflater.inflate(LayoutIds2.cyroviaItemAddedBaggage, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
