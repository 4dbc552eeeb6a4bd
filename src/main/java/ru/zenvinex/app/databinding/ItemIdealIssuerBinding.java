/*
 * Binds the item_ideal_issuer layout: a ConstraintLayout root with a name text and a logo image.
 * inflate creates the tree and returns through bind, which looks up the name and then the logo and
 * throws naming whichever is missing first. The root is exposed twice, through getRoot() and as
 * the public containerLayout.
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

public final class ItemIdealIssuerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ConstraintLayout containerLayout;

    private ItemIdealIssuerBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView nameText,
            @NonNull ImageView logoImage,
            @NonNull ConstraintLayout containerLayout) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.logoImage = logoImage;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemIdealIssuerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemIdealIssuerBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout parameters; the flag controls the addView below, so parent
        // may be null only when attachToParent is false.
        View root = inflater.inflate(LayoutIds.item_ideal_issuer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemIdealIssuerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first writes its ID into id; a break skips the return and leaves that ID for
        // the message, so a missing logo yields an error naming ViewIds.ideal_issuer_logo.
        missingId: {
            id = ViewIds.ideal_issuer_name;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = ViewIds.ideal_issuer_logo;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            // Unlike the other two fields, the container is not searched for among the children:
            // it is the root itself, cast only after both lookups succeed.
            ConstraintLayout containerLayout = (ConstraintLayout) rootView;

            return new ItemIdealIssuerBinding((ConstraintLayout) rootView, nameText, logoImage,
                    containerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
