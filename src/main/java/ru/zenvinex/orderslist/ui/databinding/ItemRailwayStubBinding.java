/*
 * Binds a layout rooted at a CardView to five required children: a title TextView, an icon
 * ImageView, an action Button, and departure and arrival TextViews. inflate builds the tree from
 * FragmentLayouts.itemRailwayStub and hands it to bind. bind looks up each child by a
 * railway-prefixed id in that order, then either constructs the binding or throws with the name of
 * the first id that is absent.
 */
package ru.zenvinex.orderslist.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.FragmentLayouts;
import orderslistresources.ViewIds;

public final class ItemRailwayStubBinding implements ViewBinding {
    @NonNull
    private final CardView rootCard;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView departureView;
    @NonNull
    public final TextView arrivalView;

    /**
     * Private, so instances come only from bind, after every child has been found.
     */
    private ItemRailwayStubBinding(
            @NonNull CardView rootCard,
            @NonNull TextView titleView,
            @NonNull ImageView iconView,
            @NonNull Button actionButton,
            @NonNull TextView departureView,
            @NonNull TextView arrivalView
    ) {
        this.rootCard = rootCard;
        this.titleView = titleView;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.departureView = departureView;
        this.arrivalView = arrivalView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static ItemRailwayStubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false and added by hand when attachToParent is
     * true, so the returned root is the card itself; attaching needs a non-null parent.
     */
    @NonNull
    public static ItemRailwayStubBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(FragmentLayouts.itemRailwayStub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * viewId is reassigned before each lookup, so on failure it names the first missing child. For
     * example, if the title, icon and action button are found but the departure view is not,
     * viewId ends as ViewIds.railwayDepartureView, and the arrival lookup never runs.
     */
    @NonNull
    public static ItemRailwayStubBinding bind(@NonNull View rootView) {
        int viewId = ViewIds.railwayTitleView;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (titleView != null) {
            viewId = ViewIds.railwayIconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (iconView != null) {
                viewId = ViewIds.railwayActionButton;
                Button actionButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
                if (actionButton != null) {
                    viewId = ViewIds.railwayDepartureView;
                    TextView departureView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                    if (departureView != null) {
                        viewId = ViewIds.railwayArrivalView;
                        TextView arrivalView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (arrivalView != null) {
                            // rootView must be a CardView, or this cast throws ClassCastException.
                            return new ItemRailwayStubBinding((CardView) rootView, titleView, iconView, actionButton, departureView, arrivalView);
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing; viewId holds its id.
        final String missingId = rootView.getResources().getResourceName(viewId);
        // Throws rather than returning null, so callers never get a binding with missing views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
