/*
 * Binds the bonus_block_main layout to typed fields. bind looks up nine required child views by id
 * and throws a NullPointerException naming the first one it cannot find. It then passes the found
 * views as an array to the private constructor, which casts each slot to its field type. Both
 * inflate overloads build the view tree from the layout and then go through bind, so every
 * instance is created there.
 */
package ru.zenvinex.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ss.LayoutIds;
import ss.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BonusBlockMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextSwitcher tvPersent;

    @NonNull
    public final TextView tvBonusOrder;

    @NonNull
    public final TextSwitcher secondarySwitcher;

    /** Holds subtitleView, the reason the bonuses can't be used now. */
    @NonNull
    public final LinearLayout llUnableToUse;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView tvPointsUsageHistory;

    @NonNull
    public final TextView tvHowToCollectPoints;

    @NonNull
    public final TextView tvMoreAboutBonuses;

    /**
     * Slot i of views must hold the view found for ids[i] in bind. For example, views[1] comes
     * from tv_persent and is cast to TextSwitcher, so reordering one list without the other either
     * throws ClassCastException or binds the wrong view.
     */
    private BonusBlockMainBinding(@NonNull LinearLayout root, @NonNull View[] views) {
        this.root = root;
        this.recyclerView = (RecyclerView) views[0];
        this.tvPersent = (TextSwitcher) views[1];
        this.tvBonusOrder = (TextView) views[2];
        this.secondarySwitcher = (TextSwitcher) views[3];
        this.llUnableToUse = (LinearLayout) views[4];
        this.subtitleView = (TextView) views[5];
        this.tvPointsUsageHistory = (TextView) views[6];
        this.tvHowToCollectPoints = (TextView) views[7];
        this.tvMoreAboutBonuses = (TextView) views[8];
    }

    @NonNull
    public static BonusBlockMainBinding bind(@NonNull View rootView) {
        // The order of this array decides which constructor field each view lands in. It also
        // decides which id is reported when several are missing, because the loop throws at the
        // first null.
        int[] ids = {ViewIds.block_recycler, ViewIds.tv_persent, ViewIds.tv_bonus_order,
                ViewIds.block_secondary_switcher, ViewIds.ll_unable_to_use, ViewIds.block_subtitle,
                ViewIds.tv_points_usage_history, ViewIds.tv_how_to_collect_points, ViewIds.tv_more_about_bonuses};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root is cast to LinearLayout only after all nine children are found, so any other
        // root type fails here with ClassCastException.
        return new BonusBlockMainBinding((LinearLayout) rootView, views);
    }

    @NonNull
    public static BonusBlockMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BonusBlockMainBinding inflate(@NonNull LayoutInflater inflater,
                                                ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.bonus_block_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
