/*
 * Binds the bonus_fragment_main layout, a CoordinatorLayout root, to typed fields, two of which
 * are nested bindings rather than views. bind walks the required ids in a fixed order. For
 * bonus_block and error_view it finds the container view and hands it to
 * BonusBlockMainBinding.bind or BonusViewErrorBinding.bind, which resolve their own children and
 * may throw first. The inflate overloads create the tree and then call bind, the only caller of
 * the private constructor.
 */
package ru.zenvinex.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ss.LayoutIds;
import ss.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BonusFragmentMainBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * Wraps the view found at bonus_block; its own fields come from BonusBlockMainBinding.bind run
     * on that view.
     */
    @NonNull
    public final BonusBlockMainBinding bonusBlock;

    @NonNull
    public final LinearLayout bonusContainer;

    /**
     * Wraps the view found at error_view, bound through BonusViewErrorBinding.bind, so its root
     * and its actionLayout are that same view.
     */
    @NonNull
    public final BonusViewErrorBinding errorView;

    /**
     * The referral invite button, found by btn_share_with_friend on the
     * fragment root.
     */
    @NonNull
    public final Button btnShareWithFriend;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final MaterialToolbar toolbar;

    private BonusFragmentMainBinding(@NonNull CoordinatorLayout root,
                                     @NonNull AppBarLayout appBarLayout,
                                     @NonNull BonusBlockMainBinding bonusBlock,
                                     @NonNull LinearLayout bonusContainer,
                                     @NonNull BonusViewErrorBinding errorView,
                                     @NonNull Button btnShareWithFriend,
                                     @NonNull SwipeRefreshLayout swipeRefreshLayout,
                                     @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.bonusBlock = bonusBlock;
        this.bonusContainer = bonusContainer;
        this.errorView = errorView;
        this.btnShareWithFriend = btnShareWithFriend;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static BonusFragmentMainBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so if a lookup here returns null the throw at
        // the end names it. For example, with app_bar_layout, bonus_block and main_content present
        // but error_view absent, the message ends in error_view.
        int id = ViewIds.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {
            id = ViewIds.bonus_block;
            View block;
            block = ViewBindings.findChildViewById(rootView, id);
            if (block != null) {
                // If a child inside the block is missing, the nested bind throws from there with
                // an id of bonus_block_main, such as tv_persent, rather than an id of this layout.
                // The remaining lookups here never run.
                BonusBlockMainBinding bonusBlock = BonusBlockMainBinding.bind(block);
                id = ViewIds.main_content;
                LinearLayout bonusContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (bonusContainer != null) {
                    id = ViewIds.error_view;
                    View errorStub;
                    errorStub = ViewBindings.findChildViewById(rootView, id);
                    if (errorStub != null) {
                        BonusViewErrorBinding errorView;
                        // This needs error_title, error_message and error_retry_button under the
                        // error view and a LinearLayout at its root; if a child is absent, the
                        // exception names that inner id.
                        errorView = BonusViewErrorBinding.bind(errorStub);
                        id = ViewIds.btn_share_with_friend;
                        Button btnShareWithFriend = (Button) ViewBindings.findChildViewById(rootView, id);
                        if (btnShareWithFriend != null) {
                            id = ViewIds.swipe_refresh_layout;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                            if (swipeRefreshLayout != null) {
                                id = ViewIds.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    // The root is cast to CoordinatorLayout only after all seven
                                    // lookups succeed.
                                    return new BonusFragmentMainBinding((CoordinatorLayout) rootView, appBarLayout,
                                            bonusBlock, bonusContainer, errorView, btnShareWithFriend, swipeRefreshLayout,
                                            toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BonusFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static BonusFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent) {
        // The root is inflated with attach false, so parent only supplies layout params; addView
        // attaches it when asked. bind, including both nested binds, runs on the new root either
        // way.
        View root = inflater.inflate(LayoutIds.bonus_fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
