/*
 * Binds a LinearLayout-rooted seat selection details layout made of a header, bound through its
 * own CyroviaSeatsSelectionSummaryHeaderBinding, and a RecyclerView. bind finds the header view,
 * delegates its inner binding, then finds the RecyclerView. The inflate overloads create the
 * layout from LayoutIds2.cyroviaFragmentOrderSeatSelectionDetails and call bind.
 */
package ru.zenvinex.feature_cyrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.LayoutIds2;
import app.resources3.ViewIds2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CyroviaFragmentOrderSeatSelectionDetailsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding for the included header, built from the view found under ViewIds2.header
     * rather than held as a view itself.
     */
    @NonNull
    public final CyroviaSeatsSelectionSummaryHeaderBinding summaryHeaderBinding;

    @NonNull
    public final RecyclerView recyclerView;

    private CyroviaFragmentOrderSeatSelectionDetailsBinding(@NonNull LinearLayout linearLayout, @NonNull CyroviaSeatsSelectionSummaryHeaderBinding summaryHeaderBinding, @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayout;
        this.summaryHeaderBinding = summaryHeaderBinding;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static CyroviaFragmentOrderSeatSelectionDetailsBinding bind(@NonNull View view) {
        int id = ViewIds2.header;
        View findChildViewById = ViewBindings.findChildViewById(view, id);
        if (findChildViewById != null) {
            // The nested bind runs before the RecyclerView is checked, so any exception it throws
            // propagates first, and the message at the end of this method is never reached for a
            // problem inside the header.
            CyroviaSeatsSelectionSummaryHeaderBinding bind = CyroviaSeatsSelectionSummaryHeaderBinding.bind(findChildViewById);
            id = ViewIds2.seatsRecyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                return new CyroviaFragmentOrderSeatSelectionDetailsBinding((LinearLayout) view, bind, recyclerView);
            }
        }
        // Reached with id still set to whichever lookup returned null: ViewIds2.header or
        // ViewIds2.seatsRecyclerView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CyroviaFragmentOrderSeatSelectionDetailsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CyroviaFragmentOrderSeatSelectionDetailsBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds2.cyroviaFragmentOrderSeatSelectionDetails, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
