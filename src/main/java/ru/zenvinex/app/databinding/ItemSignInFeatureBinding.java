/*
 * Binds the three views of the item_sign_in_feature layout, rooted at a ConstraintLayout, to typed
 * fields. The inflate overloads create the layout, optionally add it to a parent and pass the new
 * root to bind. bind finds each child by id in a fixed order and either returns the holder or
 * throws a NullPointerException naming the first missing id. The ids used here,
 * descriptionTextView, iconImageView and titleTextView, also appear in other layouts, but each
 * lookup is confined to the root passed in.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSignInFeatureBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * Despite its name this field is a TextView, found under the descriptionTextView id.
     */
    @androidx.annotation.NonNull
    public final TextView itemSignInFeatureIconContentDescription;

    @androidx.annotation.NonNull
    public final ImageView itemSignInFeatureIconImageView;

    @androidx.annotation.NonNull
    public final TextView itemSignInFeatureTextView;

    private ItemSignInFeatureBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull TextView itemSignInFeatureIconContentDescription,
            @androidx.annotation.NonNull ImageView itemSignInFeatureIconImageView,
            @androidx.annotation.NonNull TextView itemSignInFeatureTextView) {
        this.rootView = rootView;
        this.itemSignInFeatureIconContentDescription = itemSignInFeatureIconContentDescription;
        this.itemSignInFeatureIconImageView = itemSignInFeatureIconImageView;
        this.itemSignInFeatureTextView = itemSignInFeatureTextView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemSignInFeatureBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached for the caller to attach.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemSignInFeatureBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets it supply layout params, while the returned
        // view stays the layout's own root.
        View root = inflater.inflate(LayoutIds.item_sign_in_feature, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemSignInFeatureBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is set before each lookup, so a missing view reports its own id.
        int id;
        missingId: {
            id = ViewIds.descriptionTextView;
            TextView itemSignInFeatureIconContentDescription = ViewBindings.findChildViewById(rootView, id);
            if (itemSignInFeatureIconContentDescription == null) {
                break missingId;
            }

            id = ViewIds.iconImageView;
            ImageView itemSignInFeatureIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (itemSignInFeatureIconImageView == null) {
                break missingId;
            }

            id = ViewIds.titleTextView;
            TextView itemSignInFeatureTextView = ViewBindings.findChildViewById(rootView, id);
            if (itemSignInFeatureTextView == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException, not the missing-view error, if the root is
            // not a ConstraintLayout. That check happens only after all three lookups succeed.
            return new ItemSignInFeatureBinding((ConstraintLayout) rootView,
                    itemSignInFeatureIconContentDescription, itemSignInFeatureIconImageView,
                    itemSignInFeatureTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
