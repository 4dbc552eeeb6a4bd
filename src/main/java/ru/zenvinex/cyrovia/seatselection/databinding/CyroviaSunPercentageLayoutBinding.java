/*
 * Wraps an included sun percentage layout whose only bound view is its LinearLayout root, and bind
 * checks nothing but that cast.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The cyrovia_sun_percentage_layout included in the seat-map sheet; it binds no views of its own. */
public final class CyroviaSunPercentageLayoutBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    private CyroviaSunPercentageLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CyroviaSunPercentageLayoutBinding bind(@NonNull View rootView) {
        // A root of any other type throws ClassCastException here.
        return new CyroviaSunPercentageLayoutBinding((LinearLayout) rootView);
    }
}
