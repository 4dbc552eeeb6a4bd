/*
 * Gives typed access to the views of the cyrovia_item_seats_on_segment layout. inflate creates the
 * tree, optionally adds it to the parent, and passes the root to bind. bind looks up ten children
 * by id in a fixed order, starting with segment_select_button, and stops at the first one missing.
 * The root must be a ConstraintLayout, since bind casts it to that type.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.zenvinex.cyrovia.seatselection.R;

import ru.zenvinex.core.android.views.InformationCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the cyrovia_item_seats_on_segment layout. bind either finds every view or
 * throws, so all fields are non-null.
 */
public final class CyroviaItemSeatsOnSegmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.segment_info_card.
     */
    @NonNull
    public final InformationCardView unavailableMessage;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView iconImage;

    /**
     * Found under R.id.segment_note_card.
     */
    @NonNull
    public final InformationCardView seatsIncludedInTariffMessage;

    @NonNull
    public final TextView noteText;

    /**
     * Found under R.id.segment_price_text.
     */
    @NonNull
    public final TextView seats;

    @NonNull
    public final TextView segmentText;

    @NonNull
    public final TextView seatsText;

    @NonNull
    public final Button btnSelect;

    /**
     * Typed as a plain View, so any view class works under R.id.segment_divider.
     */
    @NonNull
    public final View divider;

    /**
     * Parameters are in lookup order, not field order, and bind passes them by position. Swapping
     * two same-typed parameters (the TextViews, ImageViews or InformationCardViews) would silently
     * swap the fields.
     */
    private CyroviaItemSeatsOnSegmentBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final Button btnSelect,
        @NonNull final TextView seatsText,
        @NonNull final TextView segmentText,
        @NonNull final ImageView iconImage,
        @NonNull final ImageView arrowImage,
        @NonNull final View divider,
        @NonNull final TextView seats,
        @NonNull final InformationCardView unavailableMessage,
        @NonNull final TextView noteText,
        @NonNull final InformationCardView seatsIncludedInTariffMessage
    ) {
        this.rootView = rootView;
        this.unavailableMessage = unavailableMessage;
        this.arrowImage = arrowImage;
        this.iconImage = iconImage;
        this.seatsIncludedInTariffMessage = seatsIncludedInTariffMessage;
        this.noteText = noteText;
        this.seats = seats;
        this.segmentText = segmentText;
        this.seatsText = seatsText;
        this.btnSelect = btnSelect;
        this.divider = divider;
    }

    @NonNull
    public static CyroviaItemSeatsOnSegmentBinding bind(@NonNull final View rootView) {
        // id is set before each lookup and left unchanged after a failure, so the error message
        // below names the missing view.
        int id;
        id = R.id.segment_select_button;
        final Button btnSelect = ViewBindings.findChildViewById(rootView, id);
        if (btnSelect != null) {
            id = R.id.segment_seats_text;
            final TextView seatsText = ViewBindings.findChildViewById(rootView, id);
            if (seatsText != null) {
                id = R.id.segment_text;
                final TextView segmentText = ViewBindings.findChildViewById(rootView, id);
                if (segmentText != null) {
                    id = R.id.segment_icon_image;
                    final ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        id = R.id.segment_arrow_image;
                        final ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
                        if (arrowImage != null) {
                            id = R.id.segment_divider;
                            final View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                id = R.id.segment_price_text;
                                final TextView seats = ViewBindings.findChildViewById(rootView, id);
                                if (seats != null) {
                                    id = R.id.segment_info_card;
                                    final InformationCardView unavailableMessage = ViewBindings.findChildViewById(rootView, id);
                                    if (unavailableMessage != null) {
                                        id = R.id.segment_note_text;
                                        final TextView noteText = ViewBindings.findChildViewById(rootView, id);
                                        if (noteText != null) {
                                            id = R.id.segment_note_card;
                                            final InformationCardView seatsIncludedInTariffMessage = ViewBindings.findChildViewById(rootView, id);
                                            if (seatsIncludedInTariffMessage != null) {
                                                // The cast is the only check on the root's type.
                                                return new CyroviaItemSeatsOnSegmentBinding((ConstraintLayout) rootView, btnSelect, seatsText, segmentText, iconImage, arrowImage, divider, seats, unavailableMessage, noteText, seatsIncludedInTariffMessage);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if segment_note_text is missing, id equals R.id.segment_note_text and the
        // message ends with its full resource name. The two lookups after it never run.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CyroviaItemSeatsOnSegmentBinding inflate(@NonNull final LayoutInflater inflater) {
        // Without a parent, the root gets no LayoutParams built from the layout file.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CyroviaItemSeatsOnSegmentBinding inflate(
        @NonNull final LayoutInflater inflater,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        // parent is used only for LayoutParams. Attaching happens separately below.
        final View root = inflater.inflate(R.layout.cyrovia_item_seats_on_segment, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
