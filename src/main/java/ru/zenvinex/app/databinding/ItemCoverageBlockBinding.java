/*
 * Binds the item_coverage_block layout: a CardView root containing a title, an icon and a
 * description. inflate builds the tree and passes it to bind, which resolves the three children by
 * ID in that order and throws on the first missing one. The card is held twice, privately for
 * getRoot() and publicly as cardView, and both point to the same root object.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemCoverageBlockBinding implements ViewBinding {
    @NonNull
    private final CardView rootCard;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView descriptionText;

    private ItemCoverageBlockBinding(
            @NonNull CardView rootCard,
            @NonNull CardView cardView,
            @NonNull TextView titleText,
            @NonNull ImageView iconImage,
            @NonNull TextView descriptionText) {
        this.rootCard = rootCard;
        this.cardView = cardView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static ItemCoverageBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCoverageBlockBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only provides layout parameters; the addView below
        // attaches on request and then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.item_coverage_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCoverageBlockBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast happens before any lookup and outside the missing-ID path: if the root is
            // not a CardView this throws ClassCastException at once, and id is never read in that
            // case.
            CardView cardView = (CardView) rootView;

            id = ViewIds.coverage_block_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.coverage_block_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.coverage_block_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            return new ItemCoverageBlockBinding((CardView) rootView, cardView, titleText, iconImage,
                    descriptionText);
        }
        // Reached only through a break; id holds the last ID tried, for example
        // ViewIds.coverage_block_description when the title and icon exist but the description
        // does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
