/*
 * Binds the credit_card_fragment_bank_card layout to typed references. inflate() builds the view
 * tree, adds it to a parent only on request, and hands its root to bind(). bind() looks up five
 * required children by id. When all five are found, bind() returns an instance holding them in
 * final fields; otherwise the first one not found ends the lookup with a NullPointerException that
 * names its resource id.
 */
package ru.zenvinex.credit_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.credit_card.view.CreditCardView;

import creditcard.CreditCardIds;
import creditcard.CreditCardLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditCardFragmentBankCardBinding implements ViewBinding{
    @NonNull private final LinearLayout rootLayout;
    @NonNull public final CreditCardView creditCardView;
    @NonNull public final Button submitButton;
    @NonNull public final LoaderView loaderView;
    @NonNull public final Button backButton;
    @NonNull public final MaterialToolbar toolbar;

    private CreditCardFragmentBankCardBinding(@NonNull LinearLayout rootLayout,
                                              @NonNull CreditCardView creditCardView, @NonNull Button submitButton,
                                              @NonNull LoaderView loaderView, @NonNull Button backButton,
                                              @NonNull MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.creditCardView = creditCardView;
        this.submitButton = submitButton;
        this.loaderView = loaderView;
        this.backButton = backButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CreditCardFragmentBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from one and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditCardFragmentBankCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                            boolean attachToParent) {
        // attachToRoot is always false here, so inflate() returns the layout's own root rather
        // than parent. Attaching is then done by addView(), which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(CreditCardLayouts.credit_card_fragment_bank_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditCardFragmentBankCardBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        @IdRes int id;
        // Lookups run in order and the first miss breaks out of the block. With loader_view
        // absent, for example, id is left at CreditCardIds.loader_view and the message names that
        // resource.
        missingId: {
            id = CreditCardIds.bank_card_view;
            CreditCardView creditCardView = ViewBindings.findChildViewById(rootView, id);
            if (creditCardView == null) {
                break missingId;
            }

            id = CreditCardIds.bank_card_submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = CreditCardIds.loader_view;
            LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
            if (loaderView == null) {
                break missingId;
            }

            id = CreditCardIds.back_button;
            Button backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = CreditCardIds.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. The root is cast, so a layout whose
            // root is not a LinearLayout throws ClassCastException here.
            return new CreditCardFragmentBankCardBinding((LinearLayout) rootView, creditCardView, submitButton,
                    loaderView, backButton, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
