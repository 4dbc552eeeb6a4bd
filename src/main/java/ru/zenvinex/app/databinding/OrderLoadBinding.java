/*
 * Binds the order_load layout, a FrameLayout with a LoaderView and an included error layout, to
 * typed fields. bind finds the loader by id, then finds the error layout's root and delegates to
 * ViewErrorBinding.bind, so errorLayout holds a nested binding rather than a view. A missing
 * loader or error root throws a NullPointerException naming that id. Any exception from
 * ViewErrorBinding.bind is not caught here and leaves this method unchanged.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import ru.zenvinex.core.android.views.LoaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderLoadBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    /**
     * A nested binding for the included layout. Its views are reached through this object, and its
     * root is the view found under the errorLayout id.
     */
    @androidx.annotation.NonNull
    public final ViewErrorBinding errorLayout;

    @androidx.annotation.NonNull
    public final LoaderView orderLoaderStub;

    private OrderLoadBinding(@androidx.annotation.NonNull FrameLayout rootView,
            @androidx.annotation.NonNull LoaderView orderLoaderStub,
            @androidx.annotation.NonNull ViewErrorBinding errorLayout) {
        this.rootView = rootView;
        this.errorLayout = errorLayout;
        this.orderLoaderStub = orderLoaderStub;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static OrderLoadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static OrderLoadBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attachment, if requested, happens next and needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.order_load, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static OrderLoadBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is set before each lookup, so a missing view reports its own id.
        int id;
        missingId: {
            id = ViewIds.orderLoaderStub;
            LoaderView orderLoaderStub = ViewBindings.findChildViewById(rootView, id);
            if (orderLoaderStub == null) {
                break missingId;
            }

            id = ViewIds.errorLayout;
            // Looked up as a plain View because it is only passed on to ViewErrorBinding.bind.
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            // Runs only after the error root is found, so a missing root is reported under
            // errorLayout's id rather than through ViewErrorBinding.
            ViewErrorBinding binding_errorLayout = ViewErrorBinding.bind(errorLayout);

            return new OrderLoadBinding((FrameLayout) rootView, orderLoaderStub,
                    binding_errorLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
