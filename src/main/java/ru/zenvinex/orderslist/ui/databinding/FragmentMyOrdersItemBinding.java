/*
 * Binds a layout rooted at a FrameLayout to three required children: a title TextView, a content
 * LinearLayout and a status TextView. inflate builds the tree from
 * FragmentLayouts.fragmentMyOrdersItem and calls bind. bind finds the children in that order and
 * either builds the binding or throws with the resource name of the first missing id.
 */
package ru.zenvinex.orderslist.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.FragmentLayouts;
import orderslistresources.ViewIds;

public final class FragmentMyOrdersItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView statusView;

    /**
     * Private, so instances come only from bind once all three children are found.
     */
    private FragmentMyOrdersItemBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull TextView titleView,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView statusView
    ) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.statusView = statusView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMyOrdersItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated without attaching, then added by hand if requested; attachToParent true needs a
     * non-null parent, because addView is called on it.
     */
    @NonNull
    public static FragmentMyOrdersItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(FragmentLayouts.fragmentMyOrdersItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The fields are filled from the myOrders-prefixed ids, not from ids matching the field names.
     * If the title and content layout exist but the status view does not, viewId ends as
     * ViewIds.myOrdersStatusView and the exception names it.
     */
    @NonNull
    public static FragmentMyOrdersItemBinding bind(@NonNull View rootView) {
        int viewId = ViewIds.myOrdersTitleView;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (titleView != null) {
            viewId = ViewIds.myOrdersContentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (contentLayout != null) {
                viewId = ViewIds.myOrdersStatusView;
                TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                if (statusView != null) {
                    // rootView must be a FrameLayout, or this cast throws ClassCastException.
                    return new FragmentMyOrdersItemBinding((FrameLayout) rootView, titleView, contentLayout, statusView);
                }
            }
        }
        // Reached only when a required child view is missing; viewId holds its id.
        final String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
