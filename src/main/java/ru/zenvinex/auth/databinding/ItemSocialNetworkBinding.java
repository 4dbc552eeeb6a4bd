/*
 * Binds the social network list item layout, whose root is itself the single ImageView. iconImage
 * and getRoot therefore return one object, and bind needs no child lookups.
 */
package ru.zenvinex.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.navigation.AuthLayouts;

public final class ItemSocialNetworkBinding implements ViewBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    private final ImageView rootImage;

    private ItemSocialNetworkBinding(@NonNull ImageView rootView, @NonNull ImageView iconImage) {
        this.rootImage = rootView;
        this.iconImage = iconImage;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return this.rootImage;
    }

    @NonNull
    public static ItemSocialNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemSocialNetworkBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSocialNetworkBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent, such as a list container, lets the inflater create its layout params.
        // attachToRoot stays false so the ImageView itself reaches bind.
        View root = inflater.inflate(AuthLayouts.item_social_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemSocialNetworkBinding.bind(root);
    }

    @NonNull
    public static ItemSocialNetworkBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime and a null cast succeeds, so this check stops a
        // binding with null views.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // Throws ClassCastException if the layout root is not an ImageView.
            ImageView icon = (ImageView) rootView;
            return new ItemSocialNetworkBinding(icon, icon);
        }
    }
}
