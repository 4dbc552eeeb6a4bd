/*
 * Binds the extra-info segment layout, whose LinearLayout root holds one required text view. The
 * inflate overloads build the view tree and hand it to bind. bind looks up the text view and
 * constructs the binding, or throws naming the missing ID.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class SegmentExtraInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    private SegmentExtraInfoBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SegmentExtraInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SegmentExtraInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Inflated detached, with parent supplying only layout parameters. A true attachToParent
        // needs a non-null parent for addView.
        View root = inflater.inflate(LayoutIds.segment_extra_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SegmentExtraInfoBinding bind(@NonNull View rootView) {
        // There is only one lookup, so a failure always reports this ID.
        int id = ViewIds.segment_extra_info_text;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast without a check, so a root that is not a LinearLayout throws
        // ClassCastException here.
        return new SegmentExtraInfoBinding((LinearLayout) rootView, textView);
    }
}
