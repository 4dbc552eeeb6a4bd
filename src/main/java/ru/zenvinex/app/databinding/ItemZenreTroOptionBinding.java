/*
 * Binds the item_priority_support_option layout to a ConstraintLayout root with an icon, a title
 * and a description. inflate always loads that layout ID and passes the result to bind. bind
 * resolves the icon, title and description in that order and throws naming the first one absent.
 * Instances only hold references and are created only inside bind.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemZenreTroOptionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    private ItemZenreTroOptionBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView iconImage,
            @NonNull TextView titleText,
            @NonNull TextView descriptionText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemZenreTroOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemZenreTroOptionBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Loads item_priority_support_option with parent providing only layout parameters; the
        // addView below attaches on request and then requires a non-null parent.
        View root = inflater.inflate(LayoutIds.item_priority_support_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemZenreTroOptionBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so after a break it names the failing view: with the icon
        // and title found but no description, it holds
        // ViewIds.priority_support_option_description.
        missingId: {
            id = ViewIds.priority_support_option_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = ViewIds.priority_support_option_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.priority_support_option_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout; a different root type ends in
            // ClassCastException rather than the missing-view exception.
            return new ItemZenreTroOptionBinding((ConstraintLayout) rootView, iconImage,
                    titleText, descriptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
