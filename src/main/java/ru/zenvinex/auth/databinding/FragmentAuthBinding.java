/*
 * Wraps the auth fragment layout, whose root is a FrameLayout with no required children, so bind
 * only casts the root. The frame field and getRoot return the same object.
 */
package ru.zenvinex.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.navigation.AuthLayouts;

public final class FragmentAuthBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    private final FrameLayout rootFrame;

    private FragmentAuthBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame) {
        this.rootFrame = rootView;
        this.frame = frame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootFrame;
    }

    @NonNull
    public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return FragmentAuthBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root, which bind casts; attaching
        // by hand keeps that true when attachToParent is set.
        View root = inflater.inflate(AuthLayouts.fragment_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentAuthBinding.bind(root);
    }

    @NonNull
    public static FragmentAuthBinding bind(@NonNull View rootView) {
        // @NonNull is not checked at runtime and casting null succeeds, so without this test a
        // binding holding null views could be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            FrameLayout frame = (FrameLayout) rootView;
            return new FragmentAuthBinding(frame, frame);
        }
    }
}
