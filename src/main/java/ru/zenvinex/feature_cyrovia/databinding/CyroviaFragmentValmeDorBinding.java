/*
 * Binds the valmeDor layout, a NestedScrollView holding a RecyclerView, text views, buttons, a
 * frame, a linear layout and two included sub-layouts bound through their own classes. bind checks
 * children in a fixed order. When it reaches the header and total price views, it hands each to
 * CyroviaFragmentHeaderBinding.bind or CyroviaTotalPriceViewBinding.bind, so those nested bindings
 * can also fail with their own messages. The inflate overloads create the layout from
 * LayoutIds2.cyroviaFragmentValmeDor and call bind.
 */
package ru.zenvinex.feature_cyrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources3.LayoutIds2;
import app.resources3.ViewIds2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CyroviaFragmentValmeDorBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    /**
     * Nested binding for the included header; its getRoot is the header's LinearLayout, not this
     * layout's root.
     */
    @NonNull
    public final CyroviaFragmentHeaderBinding headerBinding;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final Button secondaryButton;

    /**
     * Nested binding for the included total price view, created only after every other child was
     * found.
     */
    @NonNull
    public final CyroviaTotalPriceViewBinding totalPriceBinding;

    private CyroviaFragmentValmeDorBinding(@NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView, @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull CyroviaFragmentHeaderBinding headerBinding, @NonNull Button primaryButton, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull Button secondaryButton, @NonNull CyroviaTotalPriceViewBinding totalPriceBinding) {
        this.rootView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.headerBinding = headerBinding;
        this.primaryButton = primaryButton;
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.secondaryButton = secondaryButton;
        this.totalPriceBinding = totalPriceBinding;
    }

    @NonNull
    public static CyroviaFragmentValmeDorBinding bind(@NonNull View view) {
        // Header and total price views, declared here because both are assigned inside the if
        // conditions below.
        View findChildViewById;
        View findChildViewById2;
        // id tracks the current lookup so the final exception names the first missing child; for
        // example, if the primary button is absent after the header was bound, it names
        // valmeDorPrimaryButton.
        int id = ViewIds2.baggageRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = ViewIds2.valmeDorFirstText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = ViewIds2.valmeDorSecondText;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                // id becomes ViewIds2.header only if textView2 was found, since && skips the right
                // side otherwise; the header's own bind then runs at once, before the remaining
                // children are checked.
                if (textView2 != null && (findChildViewById = ViewBindings.findChildViewById(view, (id = ViewIds2.header))) != null) {
                    CyroviaFragmentHeaderBinding bind = CyroviaFragmentHeaderBinding.bind(findChildViewById);
                    id = ViewIds2.valmeDorPrimaryButton;
                    Button button = (Button) ViewBindings.findChildViewById(view, id);
                    if (button != null) {
                        id = ViewIds2.valmeDorFrame;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (frameLayout != null) {
                            id = ViewIds2.valmeDorLinearLayout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout != null) {
                                id = ViewIds2.valmeDorSecondaryButton;
                                Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                                // Arguments are evaluated left to right, so the NestedScrollView
                                // cast of view happens before CyroviaTotalPriceViewBinding.bind
                                // runs; a wrong root type fails first with ClassCastException.
                                if (button2 != null && (findChildViewById2 = ViewBindings.findChildViewById(view, (id = ViewIds2.totalPrice))) != null) {
                                    return new CyroviaFragmentValmeDorBinding((NestedScrollView) view, recyclerView, textView, textView2, bind, button, frameLayout, linearLayout, button2, CyroviaTotalPriceViewBinding.bind(findChildViewById2));
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CyroviaFragmentValmeDorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CyroviaFragmentValmeDorBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so that bind receives the new NestedScrollView, not the
        // parent; when attachToParent is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(LayoutIds2.cyroviaFragmentValmeDor, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
