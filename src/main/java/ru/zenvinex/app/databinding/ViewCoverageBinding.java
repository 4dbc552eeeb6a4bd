/*
 * Binds the coverage block, made of an image plus title, subtitle and description texts. inflate
 * places the layout inside the required parent and binds against that parent, so the parent is the
 * root. bind resolves the four children in order and throws for the first one missing.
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

public final class ViewCoverageBinding implements ViewBinding {
    /**
     * Holds whatever view bind received; through inflate, this is the caller's parent.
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

    private ViewCoverageBinding(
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
    public static ViewCoverageBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails fast with the parameter name before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument form attaches the content to parent, so bind can
        // then find the children under parent.
        inflater.inflate(LayoutIds.view_coverage, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewCoverageBinding bind(@NonNull View rootView) {
        // The lookup order is image, description, subtitle, title, and id tracks the current one.
        // A missing subtitle, with the image and description present, is reported as
        // coverage_subtitle.
        int id = ViewIds.coverage_image;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = ViewIds.coverage_description;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText != null) {
                id = ViewIds.coverage_subtitle;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = ViewIds.coverage_title;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new ViewCoverageBinding(rootView, imageView, descriptionText, subtitleText,
                            titleText);
                    }
                }
            }
        }
        // Any failed check leads here with id still set to the ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
