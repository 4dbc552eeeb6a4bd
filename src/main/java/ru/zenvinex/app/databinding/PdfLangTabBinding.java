/*
 * Wraps the pdf_lang_tab layout, whose only view is a TextView root, in a binding where langText
 * and getRoot() return that same TextView. inflate builds it, and bind casts the given view
 * without any id lookup.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class PdfLangTabBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final TextView rootView;

    @androidx.annotation.NonNull
    public final TextView langText;

    private PdfLangTabBinding(@androidx.annotation.NonNull TextView rootView,
            @androidx.annotation.NonNull TextView langText) {
        this.rootView = rootView;
        this.langText = langText;
    }

    @Override
    @androidx.annotation.NonNull
    public TextView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static PdfLangTabBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static PdfLangTabBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.pdf_lang_tab, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PdfLangTabBinding bind(@androidx.annotation.NonNull View rootView) {
        // No lookups follow, so this explicit check is the only null error bind raises; it throws
        // a NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is the only view of this layout.
        TextView textView = (TextView) rootView;
        // The one TextView is passed as both root and langText. A root that is not a TextView has
        // already failed the cast above with a ClassCastException.
        return new PdfLangTabBinding(textView, textView);
    }
}
