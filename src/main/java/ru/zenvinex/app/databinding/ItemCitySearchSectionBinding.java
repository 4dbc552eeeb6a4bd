/*
 * Binds the item_city_search_section layout: a LinearLayout root holding a Button and a
 * CompatTextView title. inflate creates the tree and always returns through bind. bind checks both
 * children by ID in order, action button first, and throws naming the first one missing.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.CompatTextView;

public final class ItemCitySearchSectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final CompatTextView titleText;

    private ItemCitySearchSectionBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull Button actionButton,
            @NonNull CompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemCitySearchSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCitySearchSectionBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only lends layout parameters here; attaching is left to the explicit addView,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutIds.item_city_search_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCitySearchSectionBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of the block and skips the return; id keeps the ID that
        // failed, so if the button exists but the title does not, the error names
        // ViewIds.city_search_section_title.
        missingId: {
            id = ViewIds.city_search_section_action;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = ViewIds.city_search_section_title;
            CompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a layout whose root is not a LinearLayout
            // fails here with ClassCastException.
            return new ItemCitySearchSectionBinding((LinearLayout) rootView, actionButton, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
