/*
 * Binds the hotel aggregator block: an image plus title, subtitle and price texts. inflate
 * attaches the layout into a required parent and binds against that parent as root. bind resolves
 * the four children in order and throws for the first one absent, so a returned binding has every
 * field set.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ViewHotelAggregatorBinding implements ViewBinding {
    /**
     * The view handed to bind; through inflate, it is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private ViewHotelAggregatorBinding(
        @NonNull View rootView,
        @NonNull ImageView imageView,
        @NonNull TextView priceText,
        @NonNull TextView subtitleText,
        @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewHotelAggregatorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails fast with the parameter name so no inflation is attempted without a parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching inflation puts the image and texts inside parent, where bind looks for them.
        inflater.inflate(LayoutIds.view_hotel_aggregator, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewHotelAggregatorBinding bind(@NonNull View rootView) {
        // The order is image, price, subtitle, title, and id is set before each lookup. A missing
        // price with the image found reports hotel_aggregator_price, and the remaining two are not
        // searched.
        int id = ViewIds.hotel_aggregator_image;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ViewIds.hotel_aggregator_price;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText != null) {
                id = ViewIds.hotel_aggregator_subtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = ViewIds.hotel_aggregator_title;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new ViewHotelAggregatorBinding(rootView, imageView, priceText, subtitleText,
                            titleText);
                    }
                }
            }
        }
        // Reached from any failed check, with id holding the first missing view's ID for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
