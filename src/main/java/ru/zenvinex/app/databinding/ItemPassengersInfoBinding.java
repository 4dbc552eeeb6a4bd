/*
 * Binds the item_passengers_info layout by inflating it directly into a required parent and then
 * searching that parent for a LinearLayout and two text views. getRoot() therefore returns the
 * parent passed to inflate, or the view passed to bind. bind resolves the children in a fixed
 * order and throws naming the first missing ID.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ItemPassengersInfoBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout passengersLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView countText;

    private ItemPassengersInfoBinding(
            @NonNull View rootView,
            @NonNull LinearLayout passengersLayout,
            @NonNull TextView titleText,
            @NonNull TextView countText) {
        this.rootView = rootView;
        this.passengersLayout = passengersLayout;
        this.titleText = titleText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPassengersInfoBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate adds the content to the non-null parent, which is why bind
        // receives parent rather than the result of inflate.
        inflater.inflate(LayoutIds.item_passengers_info, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemPassengersInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Writing id before each lookup lets the single throw below report exactly the view
            // that failed; once a break happens, the remaining lookups are skipped.
            id = ViewIds.passengers_layout;
            LinearLayout passengersLayout = ViewBindings.findChildViewById(rootView, id);
            if (passengersLayout == null) {
                break missingId;
            }

            id = ViewIds.passengers_info_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // If the passengers layout and title are present but no view carries
            // ViewIds.value_text, the break leaves that ID in id and the error names it.
            id = ViewIds.value_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            return new ItemPassengersInfoBinding(rootView, passengersLayout, titleText, countText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
