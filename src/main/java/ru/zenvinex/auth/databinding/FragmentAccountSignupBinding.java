/*
 * Gives typed access to the views of the account sign-up layout, whose root is a FrameLayout. The
 * inflate overloads create the tree from AuthLayouts.fragment_account_signup and pass it to bind.
 * bind looks up eight required children by AuthIds value in a fixed order and wraps the email and
 * password includes in their bindings. It constructs the binding only once every child is present.
 * A missing child stops the chain and raises a NullPointerException naming that id.
 */
package ru.zenvinex.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation.AuthIds;
import app.navigation.AuthLayouts;

import ru.zenvinex.auth.view.AuthActionBar;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.android.views.loading_button.PrimaryLoadingButton;

public final class FragmentAccountSignupBinding implements ViewBinding {
    @NonNull
    public final AuthActionBar actionBar;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final LayoutAccountEmailBinding emailLayout;
    @NonNull
    public final LoaderView loaderView;
    @NonNull
    public final LayoutAccountPasswordBinding passwordLayout;
    @NonNull
    public final PrimaryLoadingButton signupButton;
    /**
     * Found under AuthIds.content rather than an id matching this field name.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView titleText;
    /**
     * The inflated root, private and returned only through getRoot typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootFrame;

    /**
     * Parameters follow bind's lookup order, not the field order, so bind and this signature must
     * be changed together.
     */
    private FragmentAccountSignupBinding(@NonNull FrameLayout rootView, @NonNull AuthActionBar actionBar, @NonNull NestedScrollView scrollView, @NonNull LayoutAccountEmailBinding emailLayout, @NonNull LayoutAccountPasswordBinding passwordLayout, @NonNull LoaderView loaderView, @NonNull Button cancelButton, @NonNull TextView titleText, @NonNull PrimaryLoadingButton signupButton) {
        this.rootFrame = rootView;
        this.actionBar = actionBar;
        this.scrollView = scrollView;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.loaderView = loaderView;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.signupButton = signupButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootFrame;
    }

    @NonNull
    public static FragmentAccountSignupBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentAccountSignupBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountSignupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root that bind casts;
        // attaching is done by hand afterwards and needs a non-null parent.
        View root = inflater.inflate(AuthLayouts.fragment_account_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentAccountSignupBinding.bind(root);
    }

    @NonNull
    public static FragmentAccountSignupBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, which is the one the exception at the end reports.
        int id = AuthIds.action_bar;
        AuthActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
        if (actionBar != null) {
            id = AuthIds.content;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView != null) {
                id = AuthIds.email_layout;
                View emailLayout = ViewBindings.findChildViewById(rootView, id);
                if (emailLayout != null) {
                    LayoutAccountEmailBinding emailLayoutBinding = LayoutAccountEmailBinding.bind(emailLayout);
                    id = AuthIds.password_layout;
                    View passwordLayout = ViewBindings.findChildViewById(rootView, id);
                    if (passwordLayout != null) {
                        LayoutAccountPasswordBinding passwordLayoutBinding = LayoutAccountPasswordBinding.bind(passwordLayout);
                        id = AuthIds.loader;
                        LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
                        if (loaderView != null) {
                            // cancelButton comes from back_button, titleText from info_text and
                            // signupButton from action_button. Renaming one of these layout ids
                            // means changing the lookup here, not the field.
                            id = AuthIds.back_button;
                            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
                            if (cancelButton != null) {
                                id = AuthIds.info_text;
                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = AuthIds.action_button;
                                    PrimaryLoadingButton signupButton = ViewBindings.findChildViewById(rootView, id);
                                    if (signupButton != null) {
                                        // Casts the root to FrameLayout; any other root type
                                        // throws ClassCastException even after all children were
                                        // found.
                                        return new FragmentAccountSignupBinding(
                                                (FrameLayout) rootView,
                                                actionBar,
                                                scrollView,
                                                emailLayoutBinding,
                                                passwordLayoutBinding,
                                                loaderView,
                                                cancelButton,
                                                titleText,
                                                signupButton
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
