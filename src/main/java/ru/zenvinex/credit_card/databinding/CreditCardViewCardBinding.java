/*
 * Binds the credit_card_view_card layout, whose views are inflated straight into a caller-supplied
 * parent, to typed references. Unlike a binding with its own root, inflate() adds the layout's
 * content to parent and then binds parent itself, so getRoot() returns that parent. bind() looks
 * up nine required children in order. It returns an instance holding them, or throws a
 * NullPointerException that names the first id not found.
 */
package ru.zenvinex.credit_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import ru.zenvinex.core.android.views.TextInputView;

import creditcard.CreditCardIds;
import creditcard.CreditCardLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreditCardViewCardBinding implements ViewBinding {
    /**
     * The view bind() was called with. After inflate() this is the parent, not a view created from
     * the layout.
     */
    @NonNull private final View rootView;
    @NonNull public final View separatorView;
    @NonNull public final TextView titleTextView;
    @NonNull public final TextInputView cardNumberInput;
    @NonNull public final TextInputView expiryDateInput;
    @NonNull public final TextInputView cvvInput;
    @NonNull public final TextInputView holderNameInput;
    @NonNull public final Guideline startGuideline;
    @NonNull public final Guideline endGuideline;
    @NonNull public final AppCompatImageView logoImageView;

    private CreditCardViewCardBinding(@NonNull View rootView, @NonNull View separatorView, @NonNull TextView titleTextView,
                                      @NonNull TextInputView cardNumberInput, @NonNull TextInputView expiryDateInput,
                                      @NonNull TextInputView cvvInput, @NonNull TextInputView holderNameInput,
                                      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
                                      @NonNull AppCompatImageView logoImageView) {
        this.rootView = rootView;
        this.separatorView = separatorView;
        this.titleTextView = titleTextView;
        this.cardNumberInput = cardNumberInput;
        this.expiryDateInput = expiryDateInput;
        this.cvvInput = cvvInput;
        this.holderNameInput = holderNameInput;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.logoImageView = logoImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditCardViewCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is only an annotation and is not enforced at run time, so a null parent is
        // rejected here, with the message parent, before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate() attaches the layout to parent because parent is non-null, so
        // parent now holds the inflated views.
        inflater.inflate(CreditCardLayouts.credit_card_view_card, parent);
        // Binds parent rather than the return value of inflate(), so the lookups below search the
        // parent for the inflated children.
        return bind(parent);
    }

    @NonNull
    public static CreditCardViewCardBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the message after the labeled block names the view that
        // was absent.
        @IdRes int id;
        // Each of the nine lookups breaks out on null, and the first miss decides the reported id.
        // With cvv_input and logo_image_view both absent, for example, only cvv_input is named.
        missingId: {
            id = CreditCardIds.separator_view;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = CreditCardIds.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = CreditCardIds.card_number_input;
            TextInputView cardNumberInput = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberInput == null) {
                break missingId;
            }

            id = CreditCardIds.expiry_date_input;
            TextInputView expiryDateInput = ViewBindings.findChildViewById(rootView, id);
            if (expiryDateInput == null) {
                break missingId;
            }

            id = CreditCardIds.cvv_input;
            TextInputView cvvInput = ViewBindings.findChildViewById(rootView, id);
            if (cvvInput == null) {
                break missingId;
            }

            id = CreditCardIds.holder_name_input;
            TextInputView holderNameInput = ViewBindings.findChildViewById(rootView, id);
            if (holderNameInput == null) {
                break missingId;
            }

            id = CreditCardIds.start_guideline;
            // Guidelines are looked up like any other child, so the layout must declare both with
            // these ids or bind() fails.
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = CreditCardIds.end_guideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = CreditCardIds.logo_image_view;
            AppCompatImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
            if (logoImageView == null) {
                break missingId;
            }

            // No cast is made here, so any View type works as the root, unlike the fragment
            // bindings.
            return new CreditCardViewCardBinding(rootView, separatorView, titleTextView, cardNumberInput,
                    expiryDateInput, cvvInput, holderNameInput, startGuideline, endGuideline, logoImageView);
        }
        // getResourceName() converts the numeric id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
