/*
 * Binds the baggage info view, whose layout is inflated directly into a caller-supplied parent
 * rather than into a standalone root. inflate attaches the inflated layout to the parent and then
 * binds on the parent itself, so getRoot returns that parent and every child id is looked up under
 * it. bind checks eight children in a fixed order and throws on the first one missing.
 */
package ru.zenvinex.feature_cyrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources3.LayoutIds2;
import app.resources3.ViewIds2;

import ru.zenvinex.core.android.views.CompatTextView;
import ru.zenvinex.core.android.views.LoaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CyroviaBaggageInfoViewBinding implements ViewBinding {

    /**
     * Holds whatever view bind was given; after inflate this is the parent ViewGroup, not a view
     * created by this binding.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final CompatTextView compatTextView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView subtitleTextView;

    @NonNull
    public final TextView priceTextView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LoaderView loaderView;

    @NonNull
    public final TextView footerTextView;

    private CyroviaBaggageInfoViewBinding(@NonNull View view, @NonNull TextView textView, @NonNull CompatTextView compatTextView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ConstraintLayout constraintLayout, @NonNull LoaderView loaderView, @NonNull TextView textView4) {
        this.rootView = view;
        this.titleTextView = textView;
        this.compatTextView = compatTextView;
        this.imageView = imageView;
        this.subtitleTextView = textView2;
        this.priceTextView = textView3;
        this.constraintLayout = constraintLayout;
        this.loaderView = loaderView;
        this.footerTextView = textView4;
    }

    @NonNull
    public static CyroviaBaggageInfoViewBinding bind(@NonNull View view) {
        // Each step stores the next id in id before looking it up, so the thrown message names the
        // first absent child; for example, with the title, compat text and image found but the
        // subtitle missing, it names baggageInfoSubtitle's resource.
        int id = ViewIds2.baggageInfoTitle;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds2.baggageInfoCompatText;
            CompatTextView compatTextView = (CompatTextView) ViewBindings.findChildViewById(view, id);
            if (compatTextView != null) {
                id = ViewIds2.baggageInfoImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = ViewIds2.baggageInfoSubtitle;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = ViewIds2.baggageInfoPrice;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = ViewIds2.baggageInfoContainer;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (constraintLayout != null) {
                                id = ViewIds2.baggageInfoLoader;
                                LoaderView loaderView = (LoaderView) ViewBindings.findChildViewById(view, id);
                                if (loaderView != null) {
                                    id = ViewIds2.baggageInfoFooter;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView4 != null) {
                                        // No cast is applied to the root here, so any View type is
                                        // accepted as the root.
                                        return new CyroviaBaggageInfoViewBinding(view, textView, compatTextView, imageView, textView2, textView3, constraintLayout, loaderView, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Takes no attachToParent flag: the two-argument LayoutInflater.inflate with a non-null root
     * always attaches, and then returns that root.
     */
    @NonNull
    public static CyroviaBaggageInfoViewBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // The null check backs the @NonNull contract at runtime, since the inflated layout needs a
        // parent; a null parent throws NullPointerException with the message parent.
        if (viewGroup != null) {
            layoutInflater.inflate(LayoutIds2.cyroviaBaggageInfoView, viewGroup);
            // Binds on viewGroup, not on the inflate result, so the lookups search everything
            // under the parent, including children it held before this call.
            return bind(viewGroup);
        }
        throw new NullPointerException("parent");
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
