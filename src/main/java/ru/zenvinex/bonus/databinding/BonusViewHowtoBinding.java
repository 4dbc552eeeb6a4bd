/*
 * Binds the bonus_view_howto layout, a LinearLayout root with two TextViews and two ImageViews, to
 * typed fields. bind looks up howto_title, howto_icon, howto_arrow and howto_description in that
 * order and throws a NullPointerException with the resource name of the first one missing. Both
 * inflate overloads build the tree and then call bind, the only caller of the private constructor.
 */
package ru.zenvinex.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ss.LayoutIds;
import ss.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BonusViewHowtoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView arrowView;

    @NonNull
    public final TextView descriptionView;

    private BonusViewHowtoBinding(@NonNull LinearLayout root,
                                  @NonNull TextView titleView,
                                  @NonNull ImageView iconView,
                                  @NonNull ImageView arrowView,
                                  @NonNull TextView descriptionView) {
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.descriptionView = descriptionView;
    }

    @NonNull
    public static BonusViewHowtoBinding bind(@NonNull View rootView) {
        // id is set before every lookup and read only after the nesting falls through. For
        // example, with howto_title and howto_icon present but howto_arrow absent, the message
        // ends in howto_arrow.
        int id = ViewIds.howto_title;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = ViewIds.howto_icon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView != null) {
                id = ViewIds.howto_arrow;
                // A view at howto_arrow that is not an ImageView fails this cast with
                // ClassCastException rather than the missing-view exception.
                ImageView arrowView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (arrowView != null) {
                    id = ViewIds.howto_description;
                    TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (descriptionView != null) {
                        return new BonusViewHowtoBinding((LinearLayout) rootView, titleView, iconView, arrowView,
                                descriptionView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BonusViewHowtoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BonusViewHowtoBinding inflate(@NonNull LayoutInflater inflater,
                                                ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating with attach false lets parent supply layout params only. addView attaches the
        // root when requested, and parent must be non-null in that case.
        View root = inflater.inflate(LayoutIds.bonus_view_howto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
