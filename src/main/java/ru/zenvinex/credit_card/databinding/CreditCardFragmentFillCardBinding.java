/*
 * Binds the credit_card_fragment_fill_card layout, whose root is a CoordinatorLayout, to typed
 * references. inflate() creates the tree without attaching it, adds it to the parent only on
 * request, and passes the root to bind(). bind() looks up six required children by id in a fixed
 * order. It returns an instance holding them, or throws a NullPointerException naming the first id
 * it could not find.
 */
package ru.zenvinex.credit_card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.core.android.views.InformationSecureView;
import ru.zenvinex.credit_card.view.CreditCardView;

import creditcard.CreditCardIds;
import creditcard.CreditCardLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind(), so every field below is non-null once constructed.
 */
public final class CreditCardFragmentFillCardBinding implements ViewBinding{
    @NonNull private final CoordinatorLayout rootLayout;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final CreditCardView creditCardView;
    @NonNull public final Button submitButton;
    @NonNull public final CheckBox agreementCheckBox;
    @NonNull public final InformationSecureView informationSecureView;
    @NonNull public final MaterialToolbar toolbar;


    private CreditCardFragmentFillCardBinding(@NonNull CoordinatorLayout rootLayout,
                                              @NonNull AppBarLayout appBarLayout, @NonNull CreditCardView creditCardView,
                                              @NonNull Button submitButton, @NonNull CheckBox agreementCheckBox,
                                              @NonNull InformationSecureView informationSecureView, @NonNull MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.creditCardView = creditCardView;
        this.submitButton = submitButton;
        this.agreementCheckBox = agreementCheckBox;
        this.informationSecureView = informationSecureView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CreditCardFragmentFillCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditCardFragmentFillCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                            boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the root take its layout params from
        // parent but keeps it detached, so the returned view is the layout root. addView() then
        // attaches it, and it requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(CreditCardLayouts.credit_card_fragment_fill_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreditCardFragmentFillCardBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the code after the labeled block can report which
        // view was absent.
        @IdRes int id;
        missingId: {
            // Lookup order decides which id is reported. If both app_bar_layout and toolbar are
            // absent, only app_bar_layout is named, since the block is left at its first miss.
            id = CreditCardIds.app_bar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = CreditCardIds.fill_card_view;
            CreditCardView creditCardView = ViewBindings.findChildViewById(rootView, id);
            if (creditCardView == null) {
                break missingId;
            }

            id = CreditCardIds.fill_card_submit_button;
            Button submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = CreditCardIds.agreement_check_box;
            CheckBox agreementCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (agreementCheckBox == null) {
                break missingId;
            }

            id = CreditCardIds.information_secure_view;
            InformationSecureView informationSecureView = ViewBindings.findChildViewById(rootView, id);
            if (informationSecureView == null) {
                break missingId;
            }

            id = CreditCardIds.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The unchecked cast means a root that is not a CoordinatorLayout fails with
            // ClassCastException, even after all six views were found.
            return new CreditCardFragmentFillCardBinding((CoordinatorLayout) rootView, appBarLayout, creditCardView,
                    submitButton, agreementCheckBox, informationSecureView, toolbar);
        }
        // getResourceName() turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
