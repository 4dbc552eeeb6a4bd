/*
 * Wraps a layout whose root is itself an InformationCardView and which has no child views to look
 * up, so bind only checks the root for null and casts it. The inflate overloads build the tree
 * from ChangesLayouts and pass it to bind, and getRoot returns that same card.
 */
package ru.zenvinex.order_changes.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import orderchangesresources.ChangesLayouts;

import ru.zenvinex.core.android.views.InformationCardView;

public final class OrderChangesViewChangesItemBinding implements ViewBinding {
    @NonNull
    private final InformationCardView rootCard;

    private OrderChangesViewChangesItemBinding(@NonNull InformationCardView rootCard) {
        this.rootCard = rootCard;
    }

    @Override
    @NonNull
    public InformationCardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static OrderChangesViewChangesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated without attaching and added by hand only when attachToParent is true; then parent
     * must be non-null.
     */
    @NonNull
    public static OrderChangesViewChangesItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(ChangesLayouts.orderChangesViewChangesItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderChangesViewChangesItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new OrderChangesViewChangesItemBinding((InformationCardView) rootView);
    }
}
