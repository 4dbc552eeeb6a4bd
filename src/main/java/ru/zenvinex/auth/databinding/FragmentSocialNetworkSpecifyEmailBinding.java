/*
 * Typed view references for the social-network email screen, rooted in a NestedScrollView. The
 * inflate overloads build the tree from AuthLayouts.fragment_social_network_specify_email and pass
 * it to bind. bind resolves seven required children by AuthIds value in a fixed order and wraps
 * the email include in LayoutAccountEmailBinding. Only a complete set yields a binding; the first
 * missing child raises a NullPointerException naming its id.
 */
package ru.zenvinex.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation.AuthIds;
import app.navigation.AuthLayouts;

import ru.zenvinex.auth.view.AuthActionBar;
import ru.zenvinex.core.android.views.loading_button.PrimaryLoadingButton;

public final class FragmentSocialNetworkSpecifyEmailBinding implements ViewBinding {
    @NonNull
    public final AuthActionBar actionBar;
    @NonNull
    public final Button backButton;
    @NonNull
    public final Button skipButton;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LayoutAccountEmailBinding emailLayout;
    @NonNull
    public final PrimaryLoadingButton submitButton;
    /**
     * The inflated root, private and returned through getRoot as a NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootScrollView;

    /**
     * Parameters follow bind's lookup order. skipButton and backButton are both Buttons, so
     * swapping them would compile unnoticed.
     */
    private FragmentSocialNetworkSpecifyEmailBinding(@NonNull NestedScrollView rootView, @NonNull AuthActionBar actionBar, @NonNull LayoutAccountEmailBinding emailLayout, @NonNull PrimaryLoadingButton submitButton, @NonNull Button skipButton, @NonNull ConstraintLayout formLayout, @NonNull Button backButton, @NonNull TextView hintText) {
        this.rootScrollView = rootView;
        this.actionBar = actionBar;
        this.emailLayout = emailLayout;
        this.submitButton = submitButton;
        this.skipButton = skipButton;
        this.formLayout = formLayout;
        this.backButton = backButton;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootScrollView;
    }

    @NonNull
    public static FragmentSocialNetworkSpecifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentSocialNetworkSpecifyEmailBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSocialNetworkSpecifyEmailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root for bind; a non-null
        // parent is required when attachToParent is true.
        View root = inflater.inflate(AuthLayouts.fragment_social_network_specify_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentSocialNetworkSpecifyEmailBinding.bind(root);
    }

    @NonNull
    public static FragmentSocialNetworkSpecifyEmailBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the closing exception reports the missing view.
        int id = AuthIds.action_bar;
        AuthActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
        if (actionBar != null) {
            id = AuthIds.email_layout;
            View emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout != null) {
                LayoutAccountEmailBinding emailLayoutBinding = LayoutAccountEmailBinding.bind(emailLayout);
                // submitButton is found under confirm_button and skipButton under action_button.
                // The same action_button id is bound to other fields in the sign-in and sign-up
                // bindings.
                id = AuthIds.confirm_button;
                PrimaryLoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
                if (submitButton != null) {
                    id = AuthIds.action_button;
                    Button skipButton = ViewBindings.findChildViewById(rootView, id);
                    if (skipButton != null) {
                        id = AuthIds.form_layout;
                        ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
                        if (formLayout != null) {
                            id = AuthIds.back_button;
                            Button backButton = ViewBindings.findChildViewById(rootView, id);
                            if (backButton != null) {
                                id = AuthIds.hint_text;
                                TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                if (hintText != null) {
                                    // Casts the root; a non-NestedScrollView root throws
                                    // ClassCastException even though every child was found.
                                    return new FragmentSocialNetworkSpecifyEmailBinding(
                                            (NestedScrollView) rootView,
                                            actionBar,
                                            emailLayoutBinding,
                                            submitButton,
                                            skipButton,
                                            formLayout,
                                            backButton,
                                            hintText
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message names that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
