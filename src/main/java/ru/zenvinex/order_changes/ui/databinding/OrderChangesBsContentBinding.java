/*
 * Binds a layout rooted at a LinearLayout that holds two required children, a RecyclerView and a
 * title TextView. inflate builds the tree from ChangesLayouts and calls bind. bind finds the
 * children by id, recyclerView first, then either builds the binding or throws with the resource
 * name of the first one absent.
 */
package ru.zenvinex.order_changes.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orderchangesresources.ChangesLayouts;
import orderchangesresources.ChangesViewIds;

public final class OrderChangesBsContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleView;

    /**
     * Private, so an instance exists only after bind has found both children.
     */
    private OrderChangesBsContentBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleView
    ) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static OrderChangesBsContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated without attaching, then added by hand if requested; attachToParent true needs a
     * non-null parent, because addView is called on it.
     */
    @NonNull
    public static OrderChangesBsContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(ChangesLayouts.orderChangesBsContent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * viewId moves to ChangesViewIds.titleView before the second lookup, so if recyclerView exists
     * but the title does not, the title's id is the one reported. If recyclerView is missing, the
     * title lookup never runs.
     */
    @NonNull
    public static OrderChangesBsContentBinding bind(@NonNull View rootView) {
        int viewId = ChangesViewIds.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
        if (recyclerView != null) {
            viewId = ChangesViewIds.titleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (titleView != null) {
                // rootView must be a LinearLayout, or this cast throws ClassCastException.
                return new OrderChangesBsContentBinding((LinearLayout) rootView, recyclerView, titleView);
            }
        }
        // Reached only when a required child view is missing; viewId holds its id.
        final String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
