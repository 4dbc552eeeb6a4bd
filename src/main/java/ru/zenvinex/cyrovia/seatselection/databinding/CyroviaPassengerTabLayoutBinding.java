/*
 * Wraps the cyrovia_passenger_tab_layout layout, whose root is a PassengerTabLayout with no
 * children looked up. CyroviaFragmentCalreNiaBinding.bind uses it for the passenger_tabs view.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ru.zenvinex.cyrovia.seatselection.R;

import ru.zenvinex.cyrovia.aviaseatselection.reserve_seats.view.widget.passenger_tabs.PassengerTabLayout;

import androidx.viewbinding.ViewBinding;

public final class CyroviaPassengerTabLayoutBinding implements ViewBinding {
    @NonNull
    private final PassengerTabLayout rootView;

    private CyroviaPassengerTabLayoutBinding(@NonNull final PassengerTabLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static CyroviaPassengerTabLayoutBinding bind(@NonNull final View rootView) {
        // The explicit check matters because casting null succeeds in Java, which would otherwise
        // leave rootView null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a PassengerTabLayout.
        return new CyroviaPassengerTabLayoutBinding((PassengerTabLayout) rootView);
    }

    @NonNull
    public static CyroviaPassengerTabLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CyroviaPassengerTabLayoutBinding inflate(
        @NonNull final LayoutInflater inflater,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        // parent is used for LayoutParams only. Attaching happens below, and attachToParent true
        // with a null parent throws NullPointerException.
        final View root = inflater.inflate(R.layout.cyrovia_passenger_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public PassengerTabLayout getRoot() {
        return rootView;
    }
}
