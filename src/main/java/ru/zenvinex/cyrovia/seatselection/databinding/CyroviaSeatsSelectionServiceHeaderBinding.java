/*
 * Binds the service header layout, a linear layout whose only bound child is a tag label view.
 * bind finds the label among the root's descendants and wraps the root and the label together.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenvinex.core.android.views.TagLabelView;
import ru.zenvinex.cyrovia.seatselection.R;

/**
 * View binding of the cyrovia_seats_selection_service_header layout (the tag label it holds).
 */
public final class CyroviaSeatsSelectionServiceHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TagLabelView tagLabel;

    private CyroviaSeatsSelectionServiceHeaderBinding(@NonNull LinearLayout rootView, @NonNull TagLabelView tagLabel) {
        this.rootView = rootView;
        this.tagLabel = tagLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CyroviaSeatsSelectionServiceHeaderBinding bind(@NonNull View rootView) {
        // A null result means the layout has no view with the tag_label ID anywhere beneath the
        // root.
        TagLabelView tagLabel = ViewBindings.findChildViewById(rootView, R.id.tag_label);
        if (tagLabel == null) {
            // The message carries the resource name of the missing ID rather than its number.
            throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(R.id.tag_label)));
        }
        // Throws ClassCastException if the bound view is not a LinearLayout.
        return new CyroviaSeatsSelectionServiceHeaderBinding((LinearLayout) rootView, tagLabel);
    }
}
