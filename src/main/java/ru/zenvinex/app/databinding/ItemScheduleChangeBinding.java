/*
 * Binds the five views of the item_schedule_change layout, which inflate adds straight into a
 * required parent; that parent then serves as the binding's root. inflate rejects a null parent,
 * inflates the layout into it and passes the parent to bind. bind looks up the five views by id
 * and returns the holder, or throws a NullPointerException naming the first id it could not find.
 * Three fields are found under ids named differently from the field: chapterTextView3 under
 * descriptionTextView, imageViewST under iconImageView and dateTextView under titleTextView.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import ru.zenvinex.core.android.views.CompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemScheduleChangeBinding implements ViewBinding {
    /**
     * Declared as a plain View because, on the inflate path, it is the caller's parent rather than
     * a root belonging to this layout.
     */
    @androidx.annotation.NonNull
    private final View rootView;

    @androidx.annotation.NonNull
    public final Button buttonST;

    @androidx.annotation.NonNull
    public final CompatTextView chapterTextView;

    @androidx.annotation.NonNull
    public final TextView chapterTextView3;

    @androidx.annotation.NonNull
    public final TextView dateTextView;

    @androidx.annotation.NonNull
    public final ImageView imageViewST;

    /**
     * Parameter order differs from the field order. The call in bind passes arguments in this
     * parameter order, so the two must change together.
     */
    private ItemScheduleChangeBinding(@androidx.annotation.NonNull View rootView,
            @androidx.annotation.NonNull Button buttonST,
            @androidx.annotation.NonNull TextView chapterTextView3,
            @androidx.annotation.NonNull ImageView imageViewST,
            @androidx.annotation.NonNull CompatTextView chapterTextView,
            @androidx.annotation.NonNull TextView dateTextView) {
        this.rootView = rootView;
        this.buttonST = buttonST;
        this.chapterTextView3 = chapterTextView3;
        this.imageViewST = imageViewST;
        this.chapterTextView = chapterTextView;
        this.dateTextView = dateTextView;
    }

    @Override
    @androidx.annotation.NonNull
    public View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemScheduleChangeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.NonNull ViewGroup parent) {
        // Gives a NullPointerException with the message "parent" before anything is inflated. The
        // NonNull annotation alone is not enforced at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so no addView is needed.
        // Its return value is not kept because the binding's root is parent itself.
        inflater.inflate(LayoutIds.item_schedule_change, parent);
        // Binding against parent means the lookups run over all of parent's children, including
        // any it held before this call.
        return bind(parent);
    }

    @androidx.annotation.NonNull
    public static ItemScheduleChangeBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is set before each lookup, so a missing view reports its own id.
        int id;
        missingId: {
            id = ViewIds.buttonST;
            Button buttonST = ViewBindings.findChildViewById(rootView, id);
            if (buttonST == null) {
                break missingId;
            }

            id = ViewIds.descriptionTextView;
            TextView chapterTextView3 = ViewBindings.findChildViewById(rootView, id);
            if (chapterTextView3 == null) {
                break missingId;
            }

            id = ViewIds.iconImageView;
            ImageView imageViewST = ViewBindings.findChildViewById(rootView, id);
            if (imageViewST == null) {
                break missingId;
            }

            id = ViewIds.chapterTextView;
            CompatTextView chapterTextView = ViewBindings.findChildViewById(rootView, id);
            if (chapterTextView == null) {
                break missingId;
            }

            id = ViewIds.titleTextView;
            TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            return new ItemScheduleChangeBinding(rootView, buttonST, chapterTextView3, imageViewST,
                    chapterTextView, dateTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
