/*
 * Binds the item_pdf_page layout, a MaterialCardView root holding one ImageView. inflate creates
 * the tree and returns through bind. bind requires the image child and throws a
 * NullPointerException naming its ID when it is absent.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.card.MaterialCardView;

public final class ItemPdfPageBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootCard;

    @NonNull
    public final ImageView pageImage;

    private ItemPdfPageBinding(@NonNull MaterialCardView rootCard, @NonNull ImageView pageImage) {
        this.rootCard = rootCard;
        this.pageImage = pageImage;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootCard;
    }

    @NonNull
    public static ItemPdfPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPdfPageBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent lends only layout parameters; attaching happens in the addView below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.item_pdf_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPdfPageBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the break can only be taken with id set to ViewIds.pdf_page_image.
        missingId: {
            id = ViewIds.pdf_page_image;
            ImageView pageImage = ViewBindings.findChildViewById(rootView, id);
            if (pageImage == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a card throws
            // ClassCastException instead of the missing-view error.
            return new ItemPdfPageBinding((MaterialCardView) rootView, pageImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
