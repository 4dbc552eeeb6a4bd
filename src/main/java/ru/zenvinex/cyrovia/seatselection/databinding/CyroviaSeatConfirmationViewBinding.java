/*
 * Binds the seat confirmation views of a merge layout that is inflated into the caller's parent:
 * the passenger name, the infant note, the selected seat, and the skip and confirm buttons.
 * inflate attaches the layout to the parent, and the constructor then looks every view up from
 * that parent, which also serves as the root. One view is optional and may stay null. A missing
 * required view aborts construction.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.zenvinex.cyrovia.seatselection.R;

/** Views of the cyrovia_seat_confirmation_view layout, inflated into its parent (a merge layout). */
public final class CyroviaSeatConfirmationViewBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView passengerName;
    @NonNull public final TextView passengerWithInfant;
    @NonNull public final TextView selectedSeat;
    /** Only in the layout variant that offers the per-segment seat action. */
    @Nullable public final View perSegmentSeatAction;
    @NonNull public final Button selectionSkip;
    @NonNull public final Button selectionConfirm;

    /**
     * findViewById searches the parent's whole subtree, including any children the parent already
     * held before inflate.
     */
    private CyroviaSeatConfirmationViewBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.passengerName = rootView.findViewById(R.id.passenger_name);
        this.passengerWithInfant = rootView.findViewById(R.id.passenger_with_infant);
        this.selectedSeat = rootView.findViewById(R.id.selected_seat);
        // Left out of the check below, so null here means the inflated layout variant has no
        // per-segment action.
        this.perSegmentSeatAction = rootView.findViewById(R.id.per_segment_seat_action);
        this.selectionSkip = rootView.findViewById(R.id.selection_skip);
        this.selectionConfirm = rootView.findViewById(R.id.selection_confirm);
        // The optional action is not part of this check. Any other missing view throws, and the
        // message names the layout rather than the ID.
        if (passengerName == null || passengerWithInfant == null || selectedSeat == null
                || selectionSkip == null || selectionConfirm == null) {
            throw new NullPointerException("Missing required view in cyrovia_seat_confirmation_view");
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CyroviaSeatConfirmationViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.cyrovia_seat_confirmation_view, parent);
        // The parent must already hold the inflated children before the constructor looks them up,
        // so this order of calls matters.
        return new CyroviaSeatConfirmationViewBinding(parent);
    }
}
