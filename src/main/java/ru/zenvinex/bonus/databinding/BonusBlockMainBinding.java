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

import w6.ViewBinding;
import w6.ViewBindings;

/**
 * Holds typed references to the views of the bonus_block_main layout. Every public field is set
 * once by bind and is non-null, because bind never builds an instance while any lookup came back
 * null.
 */
public final class BonusBlockMainBinding implements ViewBinding {
    /**
     * Same instance as actionLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView amountView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextSwitcher primarySwitcher;

    @NonNull
    public final TextView captionView;

    @NonNull
    public final TextSwitcher secondarySwitcher;

    /**
     * Not a child view: bind stores the root LinearLayout here, so changes made through this field
     * apply to the whole block.
     */
    @NonNull
    public final LinearLayout actionLayout;

    private BonusBlockMainBinding(@NonNull LinearLayout root,
                                  @NonNull LinearLayout headerLayout,
                                  @NonNull LinearLayout contentLayout,
                                  @NonNull LinearLayout footerLayout,
                                  @NonNull RecyclerView recyclerView,
                                  @NonNull TextView titleView,
                                  @NonNull TextView subtitleView,
                                  @NonNull TextView amountView,
                                  @NonNull TextView descriptionView,
                                  @NonNull TextSwitcher primarySwitcher,
                                  @NonNull TextView captionView,
                                  @NonNull TextSwitcher secondarySwitcher,
                                  @NonNull LinearLayout actionLayout) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.descriptionView = descriptionView;
        this.primarySwitcher = primarySwitcher;
        this.captionView = captionView;
        this.secondarySwitcher = secondarySwitcher;
        this.actionLayout = actionLayout;
    }

    @NonNull
    public static BonusBlockMainBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a failed lookup the message below names
        // exactly the view that was missing.
        int id = ViewIds.block_header;
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = ViewIds.block_content;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = ViewIds.block_footer;
                LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (footerLayout != null) {
                    id = ViewIds.block_recycler;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = ViewIds.block_title;
                        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (titleView != null) {
                            id = ViewIds.block_subtitle;
                            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (subtitleView != null) {
                                id = ViewIds.block_amount;
                                TextView amountView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (amountView != null) {
                                    id = ViewIds.block_description;
                                    TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (descriptionView != null) {
                                        id = ViewIds.block_primary_switcher;
                                        TextSwitcher primarySwitcher = (TextSwitcher) ViewBindings.findChildViewById(rootView, id);
                                        if (primarySwitcher != null) {
                                            id = ViewIds.block_caption;
                                            TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (captionView != null) {
                                                id = ViewIds.block_secondary_switcher;
                                                TextSwitcher secondarySwitcher = (TextSwitcher) ViewBindings.findChildViewById(rootView, id);
                                                if (secondarySwitcher != null) {
                                                    // the root view itself is bound as actionLayout
                                                    LinearLayout actionLayout = (LinearLayout) rootView;
                                                    // rootView is passed twice, as root and as
                                                    // actionLayout, so both fields refer to one view.
                                                    return new BonusBlockMainBinding((LinearLayout) rootView, headerLayout, contentLayout,
                                                            footerLayout, recyclerView, titleView, subtitleView, amountView, descriptionView,
                                                            primarySwitcher, captionView, secondarySwitcher, actionLayout);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. If the id has no resource entry,
        // getResourceName throws Resources.NotFoundException instead of this message being built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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

    /**
     * parent may be null only when attachToParent is false; otherwise addView throws
     * NullPointerException.
     */
    @NonNull
    public static BonusBlockMainBinding inflate(@NonNull LayoutInflater inflater,
                                                ViewGroup parent,
                                                boolean attachToParent) {
        // With false, inflate returns the inflated root rather than parent, so bind receives this
        // layout's own root. parent is still used to build its LayoutParams.
        View root = inflater.inflate(LayoutIds.bonus_block_main, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so if bind then throws, the view is left added to
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
