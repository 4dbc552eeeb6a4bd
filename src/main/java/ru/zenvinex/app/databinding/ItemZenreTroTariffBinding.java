/*
 * Binds the item_priority_support_tariff layout: a MaterialCardView root with a title and a price
 * text. inflate builds the tree and returns through bind, which looks up the title and then the
 * price and throws on the first missing one. The card root appears both as the private root for
 * getRoot() and as the public cardView field, one object under two names.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.card.MaterialCardView;

public final class ItemZenreTroTariffBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootCard;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView priceText;

    private ItemZenreTroTariffBinding(
            @NonNull MaterialCardView rootCard,
            @NonNull MaterialCardView cardView,
            @NonNull TextView titleText,
            @NonNull TextView priceText) {
        this.rootCard = rootCard;
        this.cardView = cardView;
        this.titleText = titleText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static ItemZenreTroTariffBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemZenreTroTariffBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only contributes layout parameters; the addView below attaches when asked, and
        // parent must then not be null.
        View root = inflater.inflate(LayoutIds.item_priority_support_tariff, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemZenreTroTariffBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before any lookup: a root that is not a MaterialCardView fails here with
            // ClassCastException, and id is never read on that path.
            MaterialCardView cardView = (MaterialCardView) rootView;

            id = ViewIds.priority_support_tariff_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The price is found by ViewIds.value_text; if it is absent after the title was found,
            // id holds value_text and the message names that resource.
            id = ViewIds.value_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            return new ItemZenreTroTariffBinding((MaterialCardView) rootView, cardView,
                    titleText, priceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
