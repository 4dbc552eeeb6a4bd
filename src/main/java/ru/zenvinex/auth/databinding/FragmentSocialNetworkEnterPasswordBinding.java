/*
 * Typed view references for the social-network password entry screen, rooted in a
 * NestedScrollView. Inflation from AuthLayouts.fragment_social_network_enter_password feeds bind.
 * bind resolves seven required children by AuthIds value and wraps the password include in
 * LayoutAccountPasswordBinding. It builds the binding only when every lookup succeeds; otherwise
 * it throws a NullPointerException naming the first missing id.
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

public final class FragmentSocialNetworkEnterPasswordBinding implements ViewBinding {
    @NonNull
    public final AuthActionBar actionBar;
    @NonNull
    public final Button backButton;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final Button forgotButton;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LayoutAccountPasswordBinding passwordLayout;
    @NonNull
    public final PrimaryLoadingButton submitButton;
    /**
     * The inflated root, kept private and exposed through getRoot as a NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootScrollView;

    /**
     * Parameters follow bind's lookup order. forgotButton and backButton are both Buttons, so
     * swapping them would compile and silently wire each to the other's view.
     */
    private FragmentSocialNetworkEnterPasswordBinding(@NonNull NestedScrollView rootView, @NonNull AuthActionBar actionBar, @NonNull ConstraintLayout formLayout, @NonNull LayoutAccountPasswordBinding passwordLayout, @NonNull PrimaryLoadingButton submitButton, @NonNull Button forgotButton, @NonNull Button backButton, @NonNull TextView hintText) {
        this.rootScrollView = rootView;
        this.actionBar = actionBar;
        this.formLayout = formLayout;
        this.passwordLayout = passwordLayout;
        this.submitButton = submitButton;
        this.forgotButton = forgotButton;
        this.backButton = backButton;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootScrollView;
    }

    @NonNull
    public static FragmentSocialNetworkEnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentSocialNetworkEnterPasswordBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSocialNetworkEnterPasswordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root rather than the parent; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(AuthLayouts.fragment_social_network_enter_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentSocialNetworkEnterPasswordBinding.bind(root);
    }

    @NonNull
    public static FragmentSocialNetworkEnterPasswordBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the final exception names the lookup that failed.
        int id = AuthIds.action_bar;
        AuthActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
        if (actionBar != null) {
            id = AuthIds.content;
            // formLayout comes from AuthIds.content, forgotButton from secondary_button and
            // hintText from description_text. These ids, not the field names, must match the
            // layout.
            ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout != null) {
                id = AuthIds.password_layout;
                View passwordLayout = ViewBindings.findChildViewById(rootView, id);
                if (passwordLayout != null) {
                    // Binding the include at once casts it to PasswordTextInput, so a wrong view
                    // type fails here before the later lookups.
                    LayoutAccountPasswordBinding passwordLayoutBinding = LayoutAccountPasswordBinding.bind(passwordLayout);
                    id = AuthIds.submit_button;
                    PrimaryLoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
                    if (submitButton != null) {
                        id = AuthIds.secondary_button;
                        Button forgotButton = ViewBindings.findChildViewById(rootView, id);
                        if (forgotButton != null) {
                            id = AuthIds.back_button;
                            Button backButton = ViewBindings.findChildViewById(rootView, id);
                            if (backButton != null) {
                                id = AuthIds.description_text;
                                TextView hintText = ViewBindings.findChildViewById(rootView, id);
                                if (hintText != null) {
                                    // Casts the root; a layout rooted in anything but a
                                    // NestedScrollView throws ClassCastException at this point.
                                    return new FragmentSocialNetworkEnterPasswordBinding(
                                            (NestedScrollView) rootView,
                                            actionBar,
                                            formLayout,
                                            passwordLayoutBinding,
                                            submitButton,
                                            forgotButton,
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
        // Reached only when a lookup returned null; getResourceName turns the failing id into its
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
