/*
 * Binds the bonus_fragment_history layout to typed fields: a LinearLayout root holding an
 * AppBarLayout, a LoaderView, a RecyclerView and a MaterialToolbar. bind looks up the four
 * children in that order and throws a NullPointerException with the resource name of the first one
 * missing. The inflate overloads create the tree and then run bind, the only caller of the private
 * constructor.
 */
package ru.zenvinex.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.core.android.views.LoaderView;

import ss.LayoutIds;
import ss.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BonusFragmentHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final LoaderView loaderView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    private BonusFragmentHistoryBinding(@NonNull LinearLayout root,
                                        @NonNull AppBarLayout appBarLayout,
                                        @NonNull LoaderView loaderView,
                                        @NonNull RecyclerView recyclerView,
                                        @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.loaderView = loaderView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static BonusFragmentHistoryBinding bind(@NonNull View rootView) {
        // Each lookup runs only if the one before it succeeded, and id keeps the last id tried, so
        // after the nested ifs it names the missing view. If app_bar_layout and loader_view exist
        // but history_recycler does not, the message ends in history_recycler and toolbar is never
        // searched.
        int id = ViewIds.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = ViewIds.loader_view;
            LoaderView loaderView = (LoaderView) ViewBindings.findChildViewById(rootView, id);
            if (loaderView != null) {
                id = ViewIds.history_recycler;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = ViewIds.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // rootView is cast to LinearLayout last, so a wrong root type shows up as
                        // ClassCastException only after all four children were found.
                        return new BonusFragmentHistoryBinding((LinearLayout) rootView, appBarLayout, loaderView,
                                recyclerView, toolbar);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BonusFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BonusFragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
                                                      ViewGroup parent,
                                                      boolean attachToParent) {
        // The false flag keeps the inflater from attaching the root while still letting a non-null
        // parent supply layout params. addView then attaches it only when the caller asks.
        View root = inflater.inflate(LayoutIds.bonus_fragment_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
