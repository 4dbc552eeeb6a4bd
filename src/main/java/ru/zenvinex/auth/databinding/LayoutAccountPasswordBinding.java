/*
 * Binds the included password input layout, whose root is a PasswordTextInput with no children to
 * look up, so input and getRoot are the same view. The sign-in, sign-up and enter-password
 * bindings call bind on the view they find under AuthIds.password_layout.
 */
package ru.zenvinex.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.navigation.AuthLayouts;

import ru.zenvinex.core.android.views.text_input.PasswordTextInput;

/**
 * Layout input с паролем
 */
public final class LayoutAccountPasswordBinding implements ViewBinding {
    @NonNull
    public final PasswordTextInput input;
    @NonNull
    private final PasswordTextInput rootInput;

    private LayoutAccountPasswordBinding(@NonNull PasswordTextInput rootView, @NonNull PasswordTextInput passwordInput) {
        this.rootInput = rootView;
        this.input = passwordInput;
    }

    @Override
    @NonNull
    public PasswordTextInput getRoot() {
        return this.rootInput;
    }

    @NonNull
    public static LayoutAccountPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return LayoutAccountPasswordBinding.inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so bind receives the PasswordTextInput itself; attaching is done by
     * hand and needs a non-null parent.
     */
    @NonNull
    public static LayoutAccountPasswordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AuthLayouts.layout_account_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LayoutAccountPasswordBinding.bind(root);
    }

    @NonNull
    public static LayoutAccountPasswordBinding bind(@NonNull View rootView) {
        // @NonNull is not checked at runtime and casting null succeeds, so without this test a
        // binding with null fields could be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // Any other root type throws ClassCastException here, which the screen bindings
            // surface while wrapping their password include.
            PasswordTextInput input = (PasswordTextInput) rootView;
            return new LayoutAccountPasswordBinding(input, input);
        }
    }
}
