/*
 * Binds the online-registration block: action, title and subtitle texts plus an icon. inflate
 * attaches the layout into a required parent and binds against that parent as root. bind looks up
 * the four children in a fixed order, which is not the constructor's parameter order, and throws
 * for the first one missing.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ViewDpOnlineRegBinding implements ViewBinding {
    /**
     * The view passed to bind; through inflate, it is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private ViewDpOnlineRegBinding(
        @NonNull View rootView,
        @NonNull TextView actionText,
        @NonNull AppCompatImageView iconImage,
        @NonNull TextView subtitleText,
        @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.actionText = actionText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDpOnlineRegBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent is rejected by name before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching inflation places the four children inside parent, which is where bind
        // searches.
        inflater.inflate(LayoutIds.view_dp_online_reg, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewDpOnlineRegBinding bind(@NonNull View rootView) {
        // Lookups go action, subtitle, icon, title, while the constructor takes action, icon,
        // subtitle, title. id tracks the latest lookup, so a missing icon, with the action and
        // subtitle found, reports online_reg_icon.
        int id = ViewIds.online_reg_action;
        TextView actionText = ViewBindings.findChildViewById(rootView, id);
        if (actionText != null) {
            id = ViewIds.online_reg_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText != null) {
                id = ViewIds.online_reg_icon;
                AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = ViewIds.online_reg_title;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        return new ViewDpOnlineRegBinding(rootView, actionText, iconImage, subtitleText, titleText);
                    }
                }
            }
        }
        // Reached from any failed check, with id naming the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
