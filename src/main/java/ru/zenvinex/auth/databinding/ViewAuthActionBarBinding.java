/*
 * Binds the action bar layout, which is inflated into an existing parent rather than as a
 * standalone tree. inflate attaches the layout's views to parent and then binds parent itself. As
 * a result getRoot returns that parent, and bind finds the icon, title and subtitle beneath it. A
 * missing child raises a NullPointerException naming its id.
 */
package ru.zenvinex.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation.AuthIds;
import app.navigation.AuthLayouts;

public final class ViewAuthActionBarBinding implements ViewBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    /**
     * Typed as View because the root is whatever container the layout was inflated into.
     */
    @NonNull
    private final View rootView;

    private ViewAuthActionBarBinding(@NonNull View rootView, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewAuthActionBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // There is no overload without a parent, since this layout is only usable when inflated
        // into one; a null parent is rejected with a named exception.
        if (parent == null) {
            throw new NullPointerException("parent");
        } else {
            // The two-argument inflate attaches the layout to parent, so bind is given parent and
            // looks up the three views beneath it.
            inflater.inflate(AuthLayouts.view_auth_action_bar, parent);
            return ViewAuthActionBarBinding.bind(parent);
        }
    }

    @NonNull
    public static ViewAuthActionBarBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so the exception below names the view that was
        // missing.
        int id = AuthIds.icon_image;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = AuthIds.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = AuthIds.subtitle_text;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    return new ViewAuthActionBarBinding(rootView, iconImage, titleText, subtitleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
