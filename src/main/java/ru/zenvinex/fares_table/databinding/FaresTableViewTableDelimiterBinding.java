/*
 * Gives typed access to the root of the layout AppConfig.faresTableViewTableDelimiter; it binds no
 * child views, so bind only rejects a null view and wraps it.
 */
package ru.zenvinex.fares_table.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import farestable.AppConfig;

public final class FaresTableViewTableDelimiterBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private FaresTableViewTableDelimiterBinding(@NonNull View view) {
        this.rootView = view;
    }

    @NonNull
    public static FaresTableViewTableDelimiterBinding bind(@NonNull View view) {
        // Rejects null explicitly, because the annotation alone does not stop a caller from
        // passing null.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new FaresTableViewTableDelimiterBinding(view);
    }

    @NonNull
    public static FaresTableViewTableDelimiterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FaresTableViewTableDelimiterBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToParent false so that the parent only supplies layout params and
        // inflate returns the new view itself; addView then attaches it, which needs a non-null
        // viewGroup whenever attachToParent is true.
        View inflate = layoutInflater.inflate(AppConfig.faresTableViewTableDelimiter, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
