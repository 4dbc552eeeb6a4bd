/*
 * Gives typed access to the views of the cyrovia_fragment_step_two_seat_selection_details layout.
 * inflate builds the view tree with the parent used only for LayoutParams, optionally adds it to
 * the parent, and passes the root to bind. bind looks the views up by id in a fixed order.
 * header_container is not stored as a plain view but wrapped by
 * CyroviaSeatsSelectionServiceHeaderBinding. The root must be a FrameLayout, since bind casts it
 * to that type.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import ru.zenvinex.cyrovia.seatselection.R;

import ru.zenvinex.core.android.views.LoaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the cyrovia_fragment_step_two_seat_selection_details layout. bind either
 * finds every view or throws, so no field is ever null.
 */
public final class CyroviaFragmentStepTwoSeatSelectionDetailsBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is typed FrameLayout only because of the cast in bind.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found under R.id.step_two_first_button.
     */
    @NonNull
    public final Button btnSave;

    /**
     * Found under R.id.step_two_second_button.
     */
    @NonNull
    public final Button btnContinueWithoutSeatSelection;

    /**
     * Wraps the view found under R.id.header_container.
     */
    @NonNull
    public final CyroviaSeatsSelectionServiceHeaderBinding serviceHeader;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LoaderView selectionProgress;

    @NonNull
    public final Space spaceAdditional;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order matches the positional call in bind. Changing one means changing the other,
     * or fields of the same type (the two Buttons, the two TextViews) would silently swap.
     */
    private CyroviaFragmentStepTwoSeatSelectionDetailsBinding(
        @NonNull final FrameLayout rootView,
        @NonNull final Button btnSave,
        @NonNull final Button btnContinueWithoutSeatSelection,
        @NonNull final CyroviaSeatsSelectionServiceHeaderBinding serviceHeader,
        @NonNull final NestedScrollView scrollView,
        @NonNull final RecyclerView recyclerView,
        @NonNull final LoaderView selectionProgress,
        @NonNull final Space spaceAdditional,
        @NonNull final TextView titleText,
        @NonNull final TextView subtitleText
    ) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.btnContinueWithoutSeatSelection = btnContinueWithoutSeatSelection;
        this.serviceHeader = serviceHeader;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.selectionProgress = selectionProgress;
        this.spaceAdditional = spaceAdditional;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static CyroviaFragmentStepTwoSeatSelectionDetailsBinding bind(@NonNull final View rootView) {
        int id;
        // id is reassigned before each lookup, so when one fails it holds the id that was not
        // found.
        id = R.id.step_two_first_button;
        final Button btnSave = ViewBindings.findChildViewById(rootView, id);
        if (btnSave != null) {
            id = R.id.step_two_second_button;
            final Button btnContinueWithoutSeatSelection = ViewBindings.findChildViewById(rootView, id);
            if (btnContinueWithoutSeatSelection != null) {
                id = R.id.header_container;
                // header_container is found as a plain View and handed to
                // CyroviaSeatsSelectionServiceHeaderBinding.bind for wrapping.
                final View serviceHeaderView = ViewBindings.findChildViewById(rootView, id);
                if (serviceHeaderView != null) {
                    // The header is wrapped before the remaining lookups run.
                    final CyroviaSeatsSelectionServiceHeaderBinding serviceHeader = CyroviaSeatsSelectionServiceHeaderBinding.bind(serviceHeaderView);
                    id = R.id.step_two_scroll_view;
                    final NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                    if (scrollView != null) {
                        id = R.id.step_two_recycler_view;
                        final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = R.id.step_two_loader;
                            final LoaderView selectionProgress = ViewBindings.findChildViewById(rootView, id);
                            if (selectionProgress != null) {
                                id = R.id.step_two_space;
                                final Space spaceAdditional = ViewBindings.findChildViewById(rootView, id);
                                if (spaceAdditional != null) {
                                    id = R.id.step_two_title_text;
                                    final TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        id = R.id.step_two_subtitle_text;
                                        final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                        if (subtitleText != null) {
                                            // The only check on the root's type. A root that is
                                            // not a FrameLayout throws ClassCastException here
                                            // even when every child was found.
                                            return new CyroviaFragmentStepTwoSeatSelectionDetailsBinding(
                                                (FrameLayout) rootView,
                                                btnSave,
                                                btnContinueWithoutSeatSelection,
                                                serviceHeader,
                                                scrollView,
                                                recyclerView,
                                                selectionProgress,
                                                spaceAdditional,
                                                titleText,
                                                subtitleText
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if step_two_space is missing, the lookups before it succeeded, id equals
        // R.id.step_two_space, and the message ends with that resource's full name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CyroviaFragmentStepTwoSeatSelectionDetailsBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams built from the layout file.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CyroviaFragmentStepTwoSeatSelectionDetailsBinding inflate(
        @NonNull final LayoutInflater inflater,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        // Attaching is never done by the inflater. parent only supplies LayoutParams here.
        final View root = inflater.inflate(R.layout.cyrovia_fragment_step_two_seat_selection_details, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
