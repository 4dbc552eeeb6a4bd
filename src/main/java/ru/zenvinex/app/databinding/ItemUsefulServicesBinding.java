/*
 * Binds two LinearLayouts and a separate view from the item_useful_services layout, which is
 * inflated straight into a caller-supplied parent. inflate requires a non-null parent, attaches
 * the layout to it and then calls bind on the parent. As a result, the binding's root is that
 * parent, not a view from this layout. bind can also be used on any view containing the three ids,
 * and throws a NullPointerException naming the first one not found.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUsefulServicesBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final View rootView;

    @androidx.annotation.NonNull
    public final LinearLayout firstLayout;

    @androidx.annotation.NonNull
    public final LinearLayout secondLayout;

    @androidx.annotation.NonNull
    public final View viewLine2_x2;

    private ItemUsefulServicesBinding(@androidx.annotation.NonNull View rootView,
            @androidx.annotation.NonNull LinearLayout firstLayout,
            @androidx.annotation.NonNull LinearLayout secondLayout,
            @androidx.annotation.NonNull View viewLine2_x2) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.viewLine2_x2 = viewLine2_x2;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemUsefulServicesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.NonNull ViewGroup parent) {
        // Fails early with the message "parent" because this path cannot work without a parent to
        // inflate into.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches to parent as part of inflating. The returned view is discarded because parent
        // is what bind receives.
        inflater.inflate(LayoutIds.item_useful_services, parent);
        return bind(parent);
    }

    @androidx.annotation.NonNull
    public static ItemUsefulServicesBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is set before each lookup, so a missing view reports its own id.
        int id;
        // Lookups run in the order firstLayout, secondLayout, viewLine2_x2. A root missing both
        // layouts therefore reports firstLayout's id.
        missingId: {
            id = ViewIds.firstLayout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = ViewIds.secondLayout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = ViewIds.viewLine2_x2;
            View viewLine2_x2 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine2_x2 == null) {
                break missingId;
            }

            // No cast is needed here: rootView is stored as a plain View, so any view type can
            // serve as root.
            return new ItemUsefulServicesBinding(rootView, firstLayout, secondLayout,
                    viewLine2_x2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
