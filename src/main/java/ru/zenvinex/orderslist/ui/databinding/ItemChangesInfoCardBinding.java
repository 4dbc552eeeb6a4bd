/*
 * Wraps a layout whose root is an InformationCardView and exposes that same card both as the root
 * and as contentCard. bind only checks the root for null and casts it, since it looks up no
 * children. The inflate overloads build the tree from FragmentLayouts.itemChangesInfoCard and pass
 * it to bind.
 */
package ru.zenvinex.orderslist.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ids2.FragmentLayouts;

import ru.zenvinex.core.android.views.InformationCardView;

public final class ItemChangesInfoCardBinding implements ViewBinding {
    @NonNull
    private final InformationCardView rootCard;
    @NonNull
    public final InformationCardView contentCard;

    private ItemChangesInfoCardBinding(@NonNull InformationCardView rootCard, @NonNull InformationCardView contentCard) {
        this.rootCard = rootCard;
        this.contentCard = contentCard;
    }

    @Override
    @NonNull
    public InformationCardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static ItemChangesInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated without attaching and added by hand only when attachToParent is true, which needs a
     * non-null parent.
     */
    @NonNull
    public static ItemChangesInfoCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(FragmentLayouts.itemChangesInfoCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChangesInfoCardBinding bind(@NonNull View rootView) {
        // @NonNull is not checked at runtime, so this check fails early with the message
        // "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException unless the root is an InformationCardView.
        final InformationCardView contentCard = (InformationCardView) rootView;
        
        // The one cast object is passed as both arguments, so getRoot() and contentCard refer to
        // the same view, and any change made through one shows in the other.
        return new ItemChangesInfoCardBinding(contentCard, contentCard);
    }
}
