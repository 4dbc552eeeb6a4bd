/*
 * Binds one layout rooted at a ConstraintLayout to six required child views: a title, two icons, a
 * description, a divider and a value. The inflate overloads build the tree and pass it to bind.
 * bind looks up each child by id in a fixed order, then either constructs the binding or throws
 * with the resource name of the first id that is missing. getRoot returns the view that bind
 * received.
 */
package ru.zenvinex.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import notebookresources.LayoutIds;
import notebookresources.ViewIds;

public final class FeatureNotebookItemNotebookBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView secondaryIconView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView valueView;

    /**
     * Private, so instances are created only by bind once all six children are found.
     */
    private FeatureNotebookItemNotebookBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView titleView,
            @NonNull ImageView iconView,
            @NonNull ImageView secondaryIconView,
            @NonNull TextView descriptionView,
            @NonNull View dividerView,
            @NonNull TextView valueView
    ) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.iconView = iconView;
        this.secondaryIconView = secondaryIconView;
        this.descriptionView = descriptionView;
        this.dividerView = dividerView;
        this.valueView = valueView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FeatureNotebookItemNotebookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated without attaching and then added by hand only when attachToParent is
     * true; in that case parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static FeatureNotebookItemNotebookBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.featureNotebookItemNotebook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The title field is filled from ViewIds.itemTitleView, not from an id named titleView. The
     * order of the lookups sets which id gets reported: if only valueView is absent, the five
     * earlier lookups succeed and viewId ends as ViewIds.valueView.
     */
    @NonNull
    public static FeatureNotebookItemNotebookBinding bind(@NonNull View rootView) {
        int viewId = ViewIds.itemTitleView;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (titleView != null) {
            viewId = ViewIds.iconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (iconView != null) {
                viewId = ViewIds.secondaryIconView;
                ImageView secondaryIconView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                if (secondaryIconView != null) {
                    viewId = ViewIds.descriptionView;
                    TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                    if (descriptionView != null) {
                        viewId = ViewIds.dividerView;
                        // No cast here, since the field is a plain View, so any kind of view under
                        // this id is accepted.
                        View dividerView = ViewBindings.findChildViewById(rootView, viewId);
                        if (dividerView != null) {
                            viewId = ViewIds.valueView;
                            TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                            if (valueView != null) {
                                // The root cast needs rootView to be a ConstraintLayout, or it
                                // throws ClassCastException.
                                return new FeatureNotebookItemNotebookBinding((ConstraintLayout) rootView, titleView, iconView, secondaryIconView, descriptionView, dividerView, valueView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing; viewId holds its id.
        final String missingId = rootView.getResources().getResourceName(viewId);
        // Fails with the resource name of the id in viewId instead of returning null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
