/*
 * Binds the date selector, which holds one required text input view. inflate adds the layout into
 * the given parent and binds against that parent, making it the root. bind either returns the
 * binding or throws naming the missing input ID.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import ru.zenvinex.core.android.views.TextInputView;

public final class ViewDateSelectorBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextInputView dateInput;

    private ViewDateSelectorBinding(
        @NonNull View rootView,
        @NonNull TextInputView dateInput
    ) {
        this.rootView = rootView;
        this.dateInput = dateInput;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDateSelectorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected up front, since both inflating into it and binding against it
        // need it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflates into parent and attaches, so the input becomes a descendant of parent where
        // bind looks for it.
        inflater.inflate(LayoutIds.view_date_selector, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewDateSelectorBinding bind(@NonNull View rootView) {
        // There is a single lookup, so a failure always reports date_selector_input.
        int id = ViewIds.date_selector_input;
        TextInputView dateInput = ViewBindings.findChildViewById(rootView, id);
        if (dateInput == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ViewDateSelectorBinding(rootView, dateInput);
    }
}
