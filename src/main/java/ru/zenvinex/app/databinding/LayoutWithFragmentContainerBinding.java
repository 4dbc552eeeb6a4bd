/*
 * Binds a screen shell to typed fields: a CoordinatorLayout root, an AppBarLayout with a
 * MaterialToolbar, and a FragmentContainerView. The inflate overloads create the tree, optionally
 * attach it and pass the root to bind, which finds three children by id. The root itself fills
 * both the root field and containerCoordinatorLayout. Any missing child stops binding with a
 * NullPointerException naming its id.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutWithFragmentContainerBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final CoordinatorLayout rootView;

    @androidx.annotation.NonNull
    public final AppBarLayout appBarLayout;

    /**
     * This is the same object that getRoot() returns; it is never looked up by id.
     */
    @androidx.annotation.NonNull
    public final CoordinatorLayout containerCoordinatorLayout;

    @androidx.annotation.NonNull
    public final FragmentContainerView fragmentContainerView;

    @androidx.annotation.NonNull
    public final MaterialToolbar topAppBar;

    /**
     * Takes the root twice, once as rootView and once as containerCoordinatorLayout; bind passes
     * the same cast root for both.
     */
    private LayoutWithFragmentContainerBinding(
            @androidx.annotation.NonNull CoordinatorLayout rootView,
            @androidx.annotation.NonNull AppBarLayout appBarLayout,
            @androidx.annotation.NonNull FragmentContainerView fragmentContainerView,
            @androidx.annotation.NonNull CoordinatorLayout containerCoordinatorLayout,
            @androidx.annotation.NonNull MaterialToolbar topAppBar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.containerCoordinatorLayout = containerCoordinatorLayout;
        this.fragmentContainerView = fragmentContainerView;
        this.topAppBar = topAppBar;
    }

    @Override
    @androidx.annotation.NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LayoutWithFragmentContainerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // The root is created without a parent, and the caller attaches it.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LayoutWithFragmentContainerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the CoordinatorLayout root, while parent,
        // if given, supplies its layout params.
        View root = inflater.inflate(LayoutIds.layout_with_fragment_container, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LayoutWithFragmentContainerBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is set before each lookup, so a missing view reports its own id.
        int id;
        missingId: {
            id = ViewIds.appBarLayout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = ViewIds.fragmentContainerView;
            FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView == null) {
                break missingId;
            }

            // The root view itself is the container layout.
            CoordinatorLayout containerCoordinatorLayout = (CoordinatorLayout) rootView;

            // Because the cast above comes first, a root that is not a CoordinatorLayout fails
            // with a ClassCastException before topAppBar is checked, even if both earlier lookups
            // succeeded.
            id = ViewIds.topAppBar;
            MaterialToolbar topAppBar = ViewBindings.findChildViewById(rootView, id);
            if (topAppBar == null) {
                break missingId;
            }

            return new LayoutWithFragmentContainerBinding(containerCoordinatorLayout,
                    appBarLayout, fragmentContainerView, containerCoordinatorLayout, topAppBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
