/*
 * Wraps the frame layout of the seat selection container fragment, with no child views bound.
 * inflate creates the layout detached and adds it to the parent only when asked.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenvinex.cyrovia.seatselection.R;

/**
 * View binding of the step2_seat_selection_container_fragment layout (the frame the seat selection screens go in).
 */
public final class Step2SeatSelectionContainerFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private Step2SeatSelectionContainerFragmentBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Step2SeatSelectionContainerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching lets its layout params apply to the root without
        // adding the root twice.
        View root = inflater.inflate(R.layout.step2_seat_selection_container_fragment, parent, false);
        if (attachToParent) {
            // The parent may be null, but then attachToParent must be false, or addView throws.
            parent.addView(root);
        }
        return new Step2SeatSelectionContainerFragmentBinding((FrameLayout) root);
    }
}
