/*
 * Binds the error state layout, whose LinearLayout root holds a message text, a detail text and a
 * retry button. The inflate overloads inflate it detached, optionally add it to parent, and pass
 * it to bind. bind finds the children in order and throws for the first missing one, so a built
 * binding holds every view.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class ViewErrorBinding implements ViewBinding {
    /**
     * The same object as container; both refer to the root LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Button retryButton;

    private ViewErrorBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout container,
        @NonNull TextView detailText,
        @NonNull TextView messageText,
        @NonNull Button retryButton
    ) {
        this.rootView = rootView;
        this.container = container;
        this.detailText = detailText;
        this.messageText = messageText;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent supplies only layout parameters. When attachToParent is
        // true, the root is added on the next line, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.view_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewErrorBinding bind(@NonNull View rootView) {
        // The order is retry button, message, then detail. id always holds the latest ID, so a
        // missing message with the button present reports error_message.
        int id = ViewIds.error_retry_button;
        Button retryButton = ViewBindings.findChildViewById(rootView, id);
        if (retryButton != null) {
            id = ViewIds.error_message;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                // The cast runs only after the first two lookups succeed; a root that is not a
                // LinearLayout throws ClassCastException here.
                LinearLayout container = (LinearLayout) rootView;
                id = ViewIds.error_detail;
                TextView detailText = ViewBindings.findChildViewById(rootView, id);
                if (detailText != null) {
                    return new ViewErrorBinding((LinearLayout) rootView, container, detailText, messageText,
                        retryButton);
                }
            }
        }
        // Every failed check ends here, with id naming the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
