/*
 * Wraps the layout_secure_info_bottom_sheet root in a binding without looking up any child views.
 * inflate() creates the tree and attaches it only on request, and bind() casts the root to a
 * LinearLayout.
 */
package ru.zenvinex.credit_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import creditcard.CreditCardLayouts;

import androidx.viewbinding.ViewBinding;

public final class LayoutSecureInfoBottomSheetBinding implements ViewBinding {
    @NonNull private final LinearLayout rootLayout;

    private LayoutSecureInfoBottomSheetBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutSecureInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSecureInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                             boolean attachToParent) {
        // attachToRoot stays false so the layout's own root is returned. addView() needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(CreditCardLayouts.layout_secure_info_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSecureInfoBottomSheetBinding bind(@NonNull View rootView) {
        // A null rootView fails here with the message rootView. A non-null root that is not a
        // LinearLayout throws ClassCastException on the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutSecureInfoBottomSheetBinding((LinearLayout) rootView);
    }
}
