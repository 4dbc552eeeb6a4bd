/*
 * Binds the bonus_view_error layout, a LinearLayout root with a title, a message and a retry
 * button, to typed fields. bind checks error_title, then error_message, then error_retry_button,
 * and throws a NullPointerException naming the first id not found. BonusFragmentMainBinding uses
 * the same bind on its error_view, and the inflate overloads also end in it.
 */
package ru.zenvinex.bonus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ss.LayoutIds;
import ss.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BonusViewErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView titleView;

    /**
     * Refers to the same LinearLayout that getRoot returns, not to a separate child.
     */
    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView messageView;

    @NonNull
    public final Button retryButton;

    private BonusViewErrorBinding(@NonNull LinearLayout root,
                                  @NonNull TextView titleView,
                                  @NonNull LinearLayout actionLayout,
                                  @NonNull TextView messageView,
                                  @NonNull Button retryButton) {
        this.root = root;
        this.titleView = titleView;
        this.actionLayout = actionLayout;
        this.messageView = messageView;
        this.retryButton = retryButton;
    }

    @NonNull
    public static BonusViewErrorBinding bind(@NonNull View rootView) {
        int id = ViewIds.error_title;
        TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            // the root view itself is bound as actionLayout
            LinearLayout actionLayout = (LinearLayout) rootView;
            id = ViewIds.error_message;
            TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageView != null) {
                id = ViewIds.error_retry_button;
                Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (retryButton != null) {
                    // actionLayout is passed twice, once as root and once as the field, which is
                    // why both hold one object.
                    return new BonusViewErrorBinding(actionLayout, titleView, actionLayout, messageView, retryButton);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BonusViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static BonusViewErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                ViewGroup parent,
                                                boolean attachToParent) {
        // The root is inflated unattached, with parent as the source of layout params, then added
        // when attachToParent is true.
        View root = inflater.inflate(LayoutIds.bonus_view_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
