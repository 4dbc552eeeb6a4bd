/*
 * Binds the insurance block: an image with title, subtitle and description texts. inflate inflates
 * into a required parent and binds against that parent, so the parent is the root. bind finds the
 * four children in a fixed order and throws for the first one missing.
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

public final class ViewInsuranceBinding implements ViewBinding {
    /**
     * The view given to bind; through inflate, this is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private ViewInsuranceBinding(
        @NonNull View rootView,
        @NonNull ImageView imageView,
        @NonNull TextView descriptionText,
        @NonNull TextView subtitleText,
        @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.descriptionText = descriptionText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewInsuranceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected by name before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this form attaches the inflated children to it, which bind
        // relies on when searching parent.
        inflater.inflate(LayoutIds.view_insurance, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewInsuranceBinding bind(@NonNull View rootView) {
        // Lookups go image, description, subtitle, title, and id always holds the current ID. For
        // example, a missing title, with the first three found, is reported as insurance_title.
        int id = ViewIds.insurance_image;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ViewIds.insurance_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText != null) {
                id = ViewIds.insurance_subtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = ViewIds.insurance_title;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new ViewInsuranceBinding(rootView, imageView, descriptionText, subtitleText,
                            titleText);
                    }
                }
            }
        }
        // Each failed branch falls through to here, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
