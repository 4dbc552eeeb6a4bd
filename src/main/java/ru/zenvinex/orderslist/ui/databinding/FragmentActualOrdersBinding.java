/*
 * Binds a layout rooted at a FrameLayout to five required children: an empty-state TextView, a
 * content LinearLayout, a RecyclerView, a retry Button and a SwipeRefreshLayout. inflate builds
 * the tree from FragmentLayouts.fragmentActualOrders and passes it to bind. bind finds the
 * children in that order, then builds the binding or throws with the name of the first id not
 * found. Its fields and lookup ids match FragmentArchivedOrdersBinding, and the two differ only in
 * the layout they inflate.
 */
package ru.zenvinex.orderslist.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.FragmentLayouts;
import orderslistresources.ViewIds;

public final class FragmentActualOrdersBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView emptyTextView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Private, so instances come only from bind, after all five lookups succeed.
     */
    private FragmentActualOrdersBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull TextView emptyTextView,
            @NonNull LinearLayout contentLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull Button retryButton,
            @NonNull SwipeRefreshLayout swipeRefreshLayout
    ) {
        this.rootLayout = rootLayout;
        this.emptyTextView = emptyTextView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.retryButton = retryButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentActualOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false and added by hand when attachToParent is
     * true, so the returned root is the layout's own; attaching needs a non-null parent.
     */
    @NonNull
    public static FragmentActualOrdersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(FragmentLayouts.fragmentActualOrders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * viewId is updated before each lookup, so it names the first child that is missing. For
     * example, with the empty text, content layout and RecyclerView present but no retry button,
     * the nest exits with viewId equal to ViewIds.retryButton. Children of a different type than
     * their field make the casts throw ClassCastException.
     */
    @NonNull
    public static FragmentActualOrdersBinding bind(@NonNull View rootView) {
        int viewId = ViewIds.emptyTextView;
        TextView emptyTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (emptyTextView != null) {
            viewId = ViewIds.contentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (contentLayout != null) {
                viewId = ViewIds.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
                if (recyclerView != null) {
                    viewId = ViewIds.retryButton;
                    Button retryButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
                    if (retryButton != null) {
                        viewId = ViewIds.swipeRefreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, viewId);
                        if (swipeRefreshLayout != null) {
                            // rootView must be a FrameLayout for this cast to succeed.
                            return new FragmentActualOrdersBinding((FrameLayout) rootView, emptyTextView, contentLayout, recyclerView, retryButton, swipeRefreshLayout);
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing; viewId holds its id.
        final String missingId = rootView.getResources().getResourceName(viewId);
        // Throws instead of returning null, so callers never hold a binding with missing views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
