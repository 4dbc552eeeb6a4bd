/*
 * Binds the nine views of the item_user_contacts layout, whose root is a LinearLayout, to typed
 * fields. These are labels and values for email and phone, a Group for each pair, an inner
 * ConstraintLayout, a divider and a Barrier. The inflate overloads create the tree, attach it to
 * the parent only on request and pass the root to bind. bind looks the views up one by one, in the
 * order the constructor takes them, and stops at the first null by throwing a NullPointerException
 * with that view's resource name. Only when all nine are found is the holder built.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemUserContactsBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * The Barrier and both Groups are ConstraintLayout helper objects found by id like ordinary
     * views. All of them must be present in the layout, or bind fails.
     */
    @androidx.annotation.NonNull
    public final Barrier barrierContacts;

    @androidx.annotation.NonNull
    public final ConstraintLayout contentConstraintLayout;

    @androidx.annotation.NonNull
    public final View divider;

    @androidx.annotation.NonNull
    public final Group emailGroup;

    @androidx.annotation.NonNull
    public final TextView emailLabel;

    @androidx.annotation.NonNull
    public final TextView emailTextView;

    @androidx.annotation.NonNull
    public final Group phoneGroup;

    @androidx.annotation.NonNull
    public final TextView phoneLabel;

    @androidx.annotation.NonNull
    public final TextView phoneTextView;

    /**
     * Parameters follow the lookup order in bind, not the field order above. Adding or moving a
     * view means changing the constructor, its call in bind and the assignments together.
     */
    private ItemUserContactsBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull TextView emailLabel,
            @androidx.annotation.NonNull Group emailGroup,
            @androidx.annotation.NonNull TextView emailTextView,
            @androidx.annotation.NonNull ConstraintLayout contentConstraintLayout,
            @androidx.annotation.NonNull TextView phoneLabel,
            @androidx.annotation.NonNull Group phoneGroup,
            @androidx.annotation.NonNull TextView phoneTextView,
            @androidx.annotation.NonNull View divider,
            @androidx.annotation.NonNull Barrier barrierContacts) {
        this.rootView = rootView;
        this.barrierContacts = barrierContacts;
        this.contentConstraintLayout = contentConstraintLayout;
        this.divider = divider;
        this.emailGroup = emailGroup;
        this.emailLabel = emailLabel;
        this.emailTextView = emailTextView;
        this.phoneGroup = phoneGroup;
        this.phoneLabel = phoneLabel;
        this.phoneTextView = phoneTextView;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemUserContactsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemUserContactsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the LinearLayout root. Attaching, if asked
        // for, is done next by addView.
        View root = inflater.inflate(LayoutIds.item_user_contacts, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemUserContactsBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is set before each lookup, so a missing view reports its own id.
        int id;
        missingId: {
            // Lookups run in constructor-parameter order. For example, a layout missing both
            // phoneLabel and divider reports phoneLabel, because it is checked earlier.
            id = ViewIds.emailLabel;
            TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
            if (emailLabel == null) {
                break missingId;
            }

            id = ViewIds.emailGroup;
            Group emailGroup = ViewBindings.findChildViewById(rootView, id);
            if (emailGroup == null) {
                break missingId;
            }

            id = ViewIds.emailTextView;
            TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
            if (emailTextView == null) {
                break missingId;
            }

            id = ViewIds.contentConstraintLayout;
            ConstraintLayout contentConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentConstraintLayout == null) {
                break missingId;
            }

            id = ViewIds.phoneLabel;
            TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (phoneLabel == null) {
                break missingId;
            }

            id = ViewIds.phoneGroup;
            Group phoneGroup = ViewBindings.findChildViewById(rootView, id);
            if (phoneGroup == null) {
                break missingId;
            }

            id = ViewIds.phoneTextView;
            TextView phoneTextView = ViewBindings.findChildViewById(rootView, id);
            if (phoneTextView == null) {
                break missingId;
            }

            id = ViewIds.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.barrierContacts;
            Barrier barrierContacts = ViewBindings.findChildViewById(rootView, id);
            if (barrierContacts == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root. Any other root type throws a
            // ClassCastException here, after all nine lookups have succeeded.
            return new ItemUserContactsBinding((LinearLayout) rootView, emailLabel, emailGroup,
                    emailTextView, contentConstraintLayout, phoneLabel, phoneGroup, phoneTextView,
                    divider, barrierContacts);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
