/*
 * Binds the web view of a merge layout that is inflated straight into the caller's parent. inflate
 * adds the layout's children to that parent and finds the web view there. It then keeps the parent
 * itself as the binding's root, so getRoot returns the caller's own view group.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.zenvinex.cyrovia.seatselection.R;

/** Views of the cyrovia_calre_nia_view layout, inflated into its parent (a merge layout). */
public final class CyroviaCalreNiaViewBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final WebView webView;

    private CyroviaCalreNiaViewBinding(@NonNull View rootView, @NonNull WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CyroviaCalreNiaViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Attaching is required here, because a merge layout can only be inflated into a parent
        // view group and has no root view of its own.
        inflater.inflate(R.layout.cyrovia_calre_nia_view, parent);
        WebView webView = parent.findViewById(R.id.calre_nia_web_view);
        if (webView == null) {
            // Fails at once when the layout lacks the view, instead of building a binding with a
            // null field.
            throw new NullPointerException("Missing required view with ID: calre_nia_web_view");
        }
        return new CyroviaCalreNiaViewBinding(parent, webView);
    }
}
