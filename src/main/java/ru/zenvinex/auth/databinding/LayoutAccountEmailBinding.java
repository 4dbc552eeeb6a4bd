/*
 * Binds the included email input layout, whose root is a TextInputView with no children to look
 * up, so input and getRoot are the same view. The sign-in, sign-up and specify-email bindings call
 * bind on the view they find under AuthIds.email_layout.
 */
package ru.zenvinex.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.navigation.AuthLayouts;

import ru.zenvinex.core.android.views.TextInputView;

/**
 * Layout input с email
 */
public final class LayoutAccountEmailBinding implements ViewBinding {
    @NonNull
    public final TextInputView input;
    @NonNull
    private final TextInputView rootInput;

    private LayoutAccountEmailBinding(@NonNull TextInputView rootView, @NonNull TextInputView emailInput) {
        this.rootInput = rootView;
        this.input = emailInput;
    }

    @Override
    @NonNull
    public TextInputView getRoot() {
        return this.rootInput;
    }

    @NonNull
    public static LayoutAccountEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return LayoutAccountEmailBinding.inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so the TextInputView itself, not the parent, is handed to bind.
     */
    @NonNull
    public static LayoutAccountEmailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AuthLayouts.layout_account_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LayoutAccountEmailBinding.bind(root);
    }

    @NonNull
    public static LayoutAccountEmailBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime and a null cast would succeed, so this check
        // prevents a binding holding null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // A root of any other type throws ClassCastException here, which is how a wrong
            // include surfaces in the screen bindings.
            TextInputView input = (TextInputView) rootView;
            return new LayoutAccountEmailBinding(input, input);
        }
    }
}
