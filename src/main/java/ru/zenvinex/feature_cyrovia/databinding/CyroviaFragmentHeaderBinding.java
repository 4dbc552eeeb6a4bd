/*
 * Binds a LinearLayout-rooted header that has one required child, a TagLabelView found by
 * ViewIds2.tagLabel. The inflate overloads create the view from LayoutIds2.cyroviaFragmentHeader
 * and delegate to bind. bind can also be called on an already inflated header, as
 * CyroviaFragmentValmeDorBinding does.
 */
package ru.zenvinex.feature_cyrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.resources3.LayoutIds2;
import app.resources3.ViewIds2;

import ru.zenvinex.core.android.views.TagLabelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the cyrovia header. The baggage purchase binding also uses it for its included header.
 */
public final class CyroviaFragmentHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TagLabelView tagLabel;

    private CyroviaFragmentHeaderBinding(@NonNull LinearLayout linearLayout, @NonNull TagLabelView tagLabelView) {
        this.rootView = linearLayout;
        this.tagLabel = tagLabelView;
    }

    @NonNull
    public static CyroviaFragmentHeaderBinding bind(@NonNull View view) {
        int id = ViewIds2.tagLabel;
        TagLabelView tagLabelView = (TagLabelView) ViewBindings.findChildViewById(view, id);
        if (tagLabelView != null) {
            // The view passed in must itself be a LinearLayout; it becomes the root, and the tag
            // label must sit beneath it.
            return new CyroviaFragmentHeaderBinding((LinearLayout) view, tagLabelView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CyroviaFragmentHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent, so the view gets no layout params from a parent and stays
        // detached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CyroviaFragmentHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is handled afterwards by addView, so a true flag with a null viewGroup
        // throws NullPointerException.
        View inflate = layoutInflater.inflate(LayoutIds2.cyroviaFragmentHeader, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
