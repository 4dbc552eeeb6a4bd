/*
 * Holds typed references to the four views of the item_receipt layout, whose root is a
 * ConstraintLayout, so callers reach them without repeated lookups. Either inflate overload builds
 * the view tree and hands its root to bind. bind can also be called directly on a tree that is
 * already inflated. It finds each child by id and builds the immutable holder through the private
 * constructor. A lookup that returns null stops binding at once and raises a NullPointerException
 * naming that view's resource, so a holder is never built with a missing field.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemReceiptBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView receiptBottomImageView;

    @androidx.annotation.NonNull
    public final TextView receiptBottomTextView;

    @androidx.annotation.NonNull
    public final ImageView receiptUpperImageView;

    @androidx.annotation.NonNull
    public final TextView receiptUpperTextView;

    private ItemReceiptBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView receiptBottomImageView,
            @androidx.annotation.NonNull TextView receiptBottomTextView,
            @androidx.annotation.NonNull ImageView receiptUpperImageView,
            @androidx.annotation.NonNull TextView receiptUpperTextView) {
        this.rootView = rootView;
        this.receiptBottomImageView = receiptBottomImageView;
        this.receiptBottomTextView = receiptBottomTextView;
        this.receiptUpperImageView = receiptUpperImageView;
        this.receiptUpperTextView = receiptUpperTextView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemReceiptBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the new root carries no parent layout params
        // and the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemReceiptBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent, when given, only supplies layout params
        // for the root, and attaching is done by the explicit addView below. This keeps the
        // returned view as the layout's own root rather than the parent.
        View root = inflater.inflate(LayoutIds.item_receipt, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, otherwise
            // this call throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemReceiptBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is set before each lookup, so a missing view reports its own id.
        int id;
        missingId: {
            id = ViewIds.receiptBottomImageView;
            ImageView receiptBottomImageView = ViewBindings.findChildViewById(rootView, id);
            if (receiptBottomImageView == null) {
                break missingId;
            }

            id = ViewIds.receiptBottomTextView;
            TextView receiptBottomTextView = ViewBindings.findChildViewById(rootView, id);
            if (receiptBottomTextView == null) {
                break missingId;
            }

            id = ViewIds.receiptUpperImageView;
            ImageView receiptUpperImageView = ViewBindings.findChildViewById(rootView, id);
            if (receiptUpperImageView == null) {
                break missingId;
            }

            id = ViewIds.receiptUpperTextView;
            TextView receiptUpperTextView = ViewBindings.findChildViewById(rootView, id);
            if (receiptUpperTextView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout. Any other root passes all
            // four lookups and then fails here with a ClassCastException instead of the
            // missing-view error.
            return new ItemReceiptBinding((ConstraintLayout) rootView, receiptBottomImageView,
                    receiptBottomTextView, receiptUpperImageView, receiptUpperTextView);
        }
        // Reached only through a break, with id holding the first id whose lookup failed, checked
        // in the order bottom image, bottom text, upper image, upper text. getResourceName turns
        // that id into its resource name for the message. For example, a layout lacking both upper
        // views reports receiptUpperImageView, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
