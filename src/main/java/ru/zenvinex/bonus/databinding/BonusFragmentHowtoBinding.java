/*
 * Binds the bonus_fragment_howto layout to typed fields: a LinearLayout root with a content
 * LinearLayout, a LoaderView, a ScrollView and a MaterialToolbar. bind resolves them in a fixed
 * nested order. The inflate overloads always end in bind, which is the only place the private
 * constructor is called.
 */
package ru.zenvinex.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.core.android.views.LoaderView;

import ss.LayoutIds;
import ss.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BonusFragmentHowtoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LoaderView loaderView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final MaterialToolbar toolbar;

    private BonusFragmentHowtoBinding(@NonNull LinearLayout root,
                                      @NonNull LinearLayout contentLayout,
                                      @NonNull LoaderView loaderView,
                                      @NonNull ScrollView scrollView,
                                      @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.loaderView = loaderView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static BonusFragmentHowtoBinding bind(@NonNull View rootView) {
        // id is overwritten before each findChildViewById and read only on failure, so it carries
        // the first id that returned null. For example, a layout lacking only howto_scroll
        // produces a message ending in howto_scroll, and toolbar is then never looked up.
        int id = ViewIds.howto_content;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = ViewIds.loader_view;
            // loader_view and toolbar are the same ids the history binding looks up, so both
            // layouts must declare them under those ids.
            LoaderView loaderView = (LoaderView) ViewBindings.findChildViewById(rootView, id);
            if (loaderView != null) {
                id = ViewIds.howto_scroll;
                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                if (scrollView != null) {
                    id = ViewIds.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        return new BonusFragmentHowtoBinding((LinearLayout) rootView, contentLayout, loaderView,
                                scrollView, toolbar);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BonusFragmentHowtoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BonusFragmentHowtoBinding inflate(@NonNull LayoutInflater inflater,
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        // The root is inflated unattached, with parent only lending layout params, and is added to
        // parent afterwards when attachToParent is true. parent may be null only when that flag is
        // false.
        View root = inflater.inflate(LayoutIds.bonus_fragment_howto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
