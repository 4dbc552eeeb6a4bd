/*
 * Binds the roaming-refresh layout, a LinearLayout holding a FrameLayout, a SwitchCompat and two
 * TextViews, to typed fields. Inflation creates the tree, adds it to a parent only when asked and
 * hands the root to bind. bind resolves each view by id and either builds the holder or throws a
 * NullPointerException naming the first id it could not find. The two texts are looked up under
 * shared ids: textRefreshDescription under descriptionTextView and textRefreshTitle under
 * titleTextView.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutOrdersRoamingRefreshBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout frameLayout;

    @androidx.annotation.NonNull
    public final SwitchCompat switchRefresh;

    @androidx.annotation.NonNull
    public final TextView textRefreshDescription;

    @androidx.annotation.NonNull
    public final TextView textRefreshTitle;

    /**
     * Parameters are in lookup order (frame, description, switch, title), which differs from the
     * field order, so the call in bind must match this list.
     */
    private LayoutOrdersRoamingRefreshBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull FrameLayout frameLayout,
            @androidx.annotation.NonNull TextView textRefreshDescription,
            @androidx.annotation.NonNull SwitchCompat switchRefresh,
            @androidx.annotation.NonNull TextView textRefreshTitle) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.switchRefresh = switchRefresh;
        this.textRefreshDescription = textRefreshDescription;
        this.textRefreshTitle = textRefreshTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutOrdersRoamingRefreshBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Produces an unattached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutOrdersRoamingRefreshBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here; the returned view is this layout's
        // own LinearLayout root.
        View root = inflater.inflate(LayoutIds.layout_orders_roaming_refresh, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutOrdersRoamingRefreshBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is set before each lookup, so a missing view reports its own id.
        int id;
        missingId: {
            // For example, a root that has the switch but no FrameLayout fails on this first
            // lookup and reports frameLayout's id.
            id = ViewIds.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = ViewIds.descriptionTextView;
            TextView textRefreshDescription = ViewBindings.findChildViewById(rootView, id);
            if (textRefreshDescription == null) {
                break missingId;
            }

            id = ViewIds.switchRefresh;
            SwitchCompat switchRefresh = ViewBindings.findChildViewById(rootView, id);
            if (switchRefresh == null) {
                break missingId;
            }

            id = ViewIds.titleTextView;
            TextView textRefreshTitle = ViewBindings.findChildViewById(rootView, id);
            if (textRefreshTitle == null) {
                break missingId;
            }

            // Throws a ClassCastException rather than the missing-view error if the root is not a
            // LinearLayout.
            return new LayoutOrdersRoamingRefreshBinding((LinearLayout) rootView, frameLayout,
                    textRefreshDescription, switchRefresh, textRefreshTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
