/*
 * Wraps the cyrovia_item_addon_online_reg layout, whose root view is itself the AddonSwitchToggle,
 * so the root and the toggle are one object and there is nothing to search for.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ru.zenvinex.cyrovia.seatselection.R;

import ru.zenvinex.core.android.views.AddonSwitchToggle;

import androidx.viewbinding.ViewBinding;

public final class CyroviaItemAddonOnlineRegBinding implements ViewBinding {
    @NonNull
    private final AddonSwitchToggle rootView;

    @NonNull
    public final AddonSwitchToggle toggle;

    private CyroviaItemAddonOnlineRegBinding(@NonNull final AddonSwitchToggle rootView, @NonNull final AddonSwitchToggle toggle) {
        this.rootView = rootView;
        this.toggle = toggle;
    }

    @NonNull
    public static CyroviaItemAddonOnlineRegBinding bind(@NonNull final View rootView) {
        // The explicit check stops a null argument from getting through the cast below, which
        // would succeed on null and produce a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not an AddonSwitchToggle.
        final AddonSwitchToggle toggle = (AddonSwitchToggle) rootView;
        // The same object fills both rootView and toggle.
        return new CyroviaItemAddonOnlineRegBinding(toggle, toggle);
    }

    @NonNull
    public static CyroviaItemAddonOnlineRegBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CyroviaItemAddonOnlineRegBinding inflate(
        @NonNull final LayoutInflater inflater,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        // The parent supplies LayoutParams only. Attaching happens below when asked, and throws
        // NullPointerException if parent is null.
        final View root = inflater.inflate(R.layout.cyrovia_item_addon_online_reg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public AddonSwitchToggle getRoot() {
        return rootView;
    }
}
