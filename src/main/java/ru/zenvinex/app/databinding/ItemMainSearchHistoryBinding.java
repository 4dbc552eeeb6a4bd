/*
 * Binds the item_main_search_history layout, whose views are inflated straight into a
 * caller-supplied parent instead of under a root of their own. The only inflate overload requires
 * that parent, adds the layout into it and then calls bind on the parent, so getRoot() returns the
 * caller's ViewGroup. bind finds four children by ID in order and throws on the first one missing.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemMainSearchHistoryBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever container the views were inflated into, or
     * whatever view was passed to bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView detailsText;

    private ItemMainSearchHistoryBinding(
            @NonNull View rootView,
            @NonNull TextView cityText,
            @NonNull TextView dateText,
            @NonNull ImageView iconImage,
            @NonNull TextView detailsText) {
        this.rootView = rootView;
        this.cityText = cityText;
        this.dateText = dateText;
        this.iconImage = iconImage;
        this.detailsText = detailsText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMainSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected up front with an exception naming it, because both inflating
        // and binding here work on the parent itself.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the content to the non-null parent, so there is no
        // attachToParent choice and the view returned by inflate is not needed.
        inflater.inflate(LayoutIds.item_main_search_history, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemMainSearchHistoryBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup; for instance, with the city and date present but no icon,
        // the break leaves ViewIds.search_history_icon for the message below.
        missingId: {
            id = ViewIds.search_history_city;
            TextView cityText = ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            id = ViewIds.search_history_date;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = ViewIds.search_history_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.search_history_details;
            TextView detailsText = ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }

            return new ItemMainSearchHistoryBinding(rootView, cityText, dateText, iconImage,
                    detailsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
