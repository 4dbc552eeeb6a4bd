/*
 * Wraps an inflated profile layout and holds typed references to its text, divider and list views,
 * so callers do not repeat view lookups. Callers either use one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind resolves each
 * required child once and throws if any is absent, so a constructed binding never holds a missing
 * view.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

/**
 * Binding for profile_milarex. Its root must be a LinearLayout, and container is that same root
 * view.
 */
public final class ProfileMilarexBinding implements ViewBinding {
    /**
     * The root returned by getRoot; bind passes the same object as container.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View dividerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    private ProfileMilarexBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout container,
        @NonNull View dividerView,
        @NonNull RecyclerView recyclerView,
        @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.container = container;
        this.dividerView = dividerView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileMilarexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileMilarexBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is always false here, so the inflater uses parent only for layout
        // parameters; attaching, if asked, happens on the next line. A true attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(LayoutIds.profile_milarex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileMilarexBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that on failure it still holds the ID of the
        // first view not found. For example, if the text is found but the divider is missing, the
        // message names milarex_divider.
        int id = ViewIds.milarex_text;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = ViewIds.milarex_divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView != null) {
                // The cast runs only after the text and divider checks pass. A root that is not a
                // LinearLayout throws ClassCastException here instead of the missing-view error.
                LinearLayout container = (LinearLayout) rootView;
                id = ViewIds.milarex_recycler;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    return new ProfileMilarexBinding((LinearLayout) rootView, container, dividerView,
                        recyclerView, textView);
                }
            }
        }
        // Every failed check falls through to here; getResourceName turns the numeric ID into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
