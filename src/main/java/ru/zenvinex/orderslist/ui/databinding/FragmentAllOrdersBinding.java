/*
 * Binds a layout rooted at a LinearLayout to three required children: an AppBarLayout, a TabLayout
 * and a ViewPager2. inflate builds the tree from FragmentLayouts.fragmentAllOrders and calls bind.
 * bind finds the children in that order, then either constructs the binding or throws with the
 * resource name of the first id that is absent.
 */
package ru.zenvinex.orderslist.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.ids2.FragmentLayouts;
import orderslistresources.ViewIds;

public final class FragmentAllOrdersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from bind, once all three children are found.
     */
    private FragmentAllOrdersBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull AppBarLayout appBarLayout,
            @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentAllOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated without attaching, then added by hand if attachToParent is true; that case needs a
     * non-null parent, because addView is called on it.
     */
    @NonNull
    public static FragmentAllOrdersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(FragmentLayouts.fragmentAllOrders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in nesting order and stop at the first null. If appBarLayout and tabLayout
     * are found but the pager is not, viewId ends as ViewIds.viewPager and that name goes into the
     * exception.
     */
    @NonNull
    public static FragmentAllOrdersBinding bind(@NonNull View rootView) {
        int viewId = ViewIds.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (appBarLayout != null) {
            viewId = ViewIds.tabLayout;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (tabLayout != null) {
                viewId = ViewIds.viewPager;
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, viewId);
                if (viewPager != null) {
                    // rootView must be a LinearLayout, or this cast throws ClassCastException.
                    return new FragmentAllOrdersBinding((LinearLayout) rootView, appBarLayout, tabLayout, viewPager);
                }
            }
        }
        // Reached only when a required child view is missing; viewId holds its id.
        final String missingId = rootView.getResources().getResourceName(viewId);
        // Throws here rather than returning null, so callers never see a partly built binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
