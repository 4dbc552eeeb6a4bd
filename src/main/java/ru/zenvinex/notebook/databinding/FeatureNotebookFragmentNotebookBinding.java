/*
 * Wraps one inflated layout whose root is a CoordinatorLayout and keeps direct references to its
 * eight required child views, so callers need no repeated id lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind finds every child by id in a fixed order, then
 * either builds the binding or throws with the name of the first id it could not find. All fields
 * are final and set once in the constructor, and getRoot returns the same view that bind received.
 */
package ru.zenvinex.notebook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import notebookresources.LayoutIds;
import notebookresources.ViewIds;

import ru.zenvinex.core.android.views.EmptyPageView;
import ru.zenvinex.core.android.views.LoaderView;

public final class FeatureNotebookFragmentNotebookBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is the rootView given to bind, cast to
     * CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final EmptyPageView emptyPageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LoaderView loaderView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView subtitleView;

    /**
     * Private, so an instance can only come from bind, after every child has been found; the
     * arguments are stored as given.
     */
    private FeatureNotebookFragmentNotebookBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull Button actionButton,
            @NonNull EmptyPageView emptyPageView,
            @NonNull TextView titleView,
            @NonNull LinearLayout contentLayout,
            @NonNull LoaderView loaderView,
            @NonNull RecyclerView recyclerView,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView subtitleView
    ) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.emptyPageView = emptyPageView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.loaderView = loaderView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * parent and the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static FeatureNotebookFragmentNotebookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToRoot false and added by hand afterwards, so
     * inflate yields the layout's own root and not the parent. A non-null parent still supplies
     * layout params. When attachToParent is true, parent must be non-null, because addView is
     * called on it.
     */
    @NonNull
    public static FeatureNotebookFragmentNotebookBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(LayoutIds.featureNotebookFragmentNotebook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each child is looked up under rootView in the order the ifs nest, and viewId is reassigned
     * just before each lookup, so after a failure it holds the id of the first lookup that
     * returned null. For example, if actionButton and emptyPageView are found but titleView is
     * not, control leaves the nest with viewId equal to ViewIds.titleView and the exception names
     * that resource. A child whose type differs from its field makes its cast throw
     * ClassCastException.
     */
    @NonNull
    public static FeatureNotebookFragmentNotebookBinding bind(@NonNull View rootView) {
        int viewId = ViewIds.actionButton;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
        if (actionButton != null) {
            viewId = ViewIds.emptyPageView;
            EmptyPageView emptyPageView = (EmptyPageView) ViewBindings.findChildViewById(rootView, viewId);
            if (emptyPageView != null) {
                viewId = ViewIds.titleView;
                TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                if (titleView != null) {
                    viewId = ViewIds.contentLayout;
                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                    if (contentLayout != null) {
                        viewId = ViewIds.loaderView;
                        LoaderView loaderView = (LoaderView) ViewBindings.findChildViewById(rootView, viewId);
                        if (loaderView != null) {
                            viewId = ViewIds.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
                            if (recyclerView != null) {
                                viewId = ViewIds.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, viewId);
                                if (toolbar != null) {
                                    viewId = ViewIds.subtitleView;
                                    TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                    if (subtitleView != null) {
                                        // Reached only after all eight lookups return non-null;
                                        // rootView must be a CoordinatorLayout, or this cast
                                        // throws ClassCastException.
                                        return new FeatureNotebookFragmentNotebookBinding((CoordinatorLayout) rootView, actionButton, emptyPageView, titleView, contentLayout, loaderView, recyclerView, toolbar, subtitleView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing; viewId holds its id.
        final String missingId = rootView.getResources().getResourceName(viewId);
        // Throwing here means a caller never gets a partly filled binding; getResourceName turns
        // the int id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
