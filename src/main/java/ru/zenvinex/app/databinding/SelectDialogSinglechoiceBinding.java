/*
 * Binds a single-choice dialog row whose whole layout is one CheckedTextView. No child lookup
 * happens: bind casts the root itself, so getRoot and checkedTextView return the same view.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resources.LayoutIds;

public final class SelectDialogSinglechoiceBinding implements ViewBinding {
    @NonNull
    private final CheckedTextView rootView;

    @NonNull
    public final CheckedTextView checkedTextView;

    private SelectDialogSinglechoiceBinding(
        @NonNull CheckedTextView rootView,
        @NonNull CheckedTextView checkedTextView
    ) {
        this.rootView = rootView;
        this.checkedTextView = checkedTextView;
    }

    @Override
    @NonNull
    public CheckedTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectDialogSinglechoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectDialogSinglechoiceBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Inflated without attaching; the root is added to parent below only when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(LayoutIds.select_dialog_singlechoice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectDialogSinglechoiceBinding bind(@NonNull View rootView) {
        // There is no ID to report, so a null root is rejected with an exception naming the
        // parameter before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any other view type fails here with ClassCastException.
        CheckedTextView checkedTextView = (CheckedTextView) rootView;
        return new SelectDialogSinglechoiceBinding((CheckedTextView) rootView, checkedTextView);
    }
}
