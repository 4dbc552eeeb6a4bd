/*
 * Binds the item_city_search layout, a ConstraintLayout root with a barrier, an icon and three
 * text views. Either inflate overload inflates the layout and delegates to bind. bind resolves the
 * five children in a fixed order and throws on the first one missing. The root is stored twice, as
 * the private root returned by getRoot() and as the public containerLayout, so the row itself can
 * be used as a container.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemCitySearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Barrier textBarrier;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView tertiaryText;

    private ItemCitySearchBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Barrier textBarrier,
            @NonNull ImageView iconImage,
            @NonNull ConstraintLayout containerLayout,
            @NonNull TextView primaryText,
            @NonNull TextView secondaryText,
            @NonNull TextView tertiaryText) {
        this.rootLayout = rootLayout;
        this.textBarrier = textBarrier;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemCitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCitySearchBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching; parent still supplies layout
        // parameters, and the caller's flag decides whether the addView below runs, which then
        // needs a non-null parent.
        View root = inflater.inflate(LayoutIds.item_city_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCitySearchBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes the ID it is about to look up into id, so a break makes the throw below
        // report exactly that ID; once one view is missing, no later view is searched.
        missingId: {
            id = ViewIds.city_search_text_barrier;
            Barrier textBarrier = ViewBindings.findChildViewById(rootView, id);
            if (textBarrier == null) {
                break missingId;
            }

            id = ViewIds.city_search_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // The container is not looked up: the root view fills that role, so a root that is not
            // a ConstraintLayout fails here with ClassCastException rather than with the
            // missing-view error.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            id = ViewIds.city_search_primary_text;
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = ViewIds.city_search_secondary_text;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = ViewIds.city_search_tertiary_text;
            TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryText == null) {
                break missingId;
            }

            return new ItemCitySearchBinding((ConstraintLayout) rootView, textBarrier, iconImage,
                    containerLayout, primaryText, secondaryText, tertiaryText);
        }
        // Example: if the primary and secondary texts resolve but the tertiary text does not, id
        // equals ViewIds.city_search_tertiary_text, and getResourceName turns it into the full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
