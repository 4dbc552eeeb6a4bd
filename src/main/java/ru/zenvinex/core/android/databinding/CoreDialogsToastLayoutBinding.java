/*
 * Binds a toast layout made of a FrameLayout root around a single EmojiTextView message. inflate
 * creates the layout, optionally adds it to a parent, and binds the new root. bind throws
 * NullPointerException naming the id if the message view is absent, and casts the root to
 * FrameLayout.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiTextView;

import text.LayoutIds;
import text.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation, that allows easy access to the views in the
 * <code>core_dialogs_toast_layout.xml</code> layout file.
 */
public final class CoreDialogsToastLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under ViewIds.toastText.
   */
  @NonNull
  public final EmojiTextView messageText;

  private CoreDialogsToastLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EmojiTextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and returns a detached root.
   */
  @NonNull
  public static CoreDialogsToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches; addView does so only when attachToParent is true, and parent
   * must then be non-null.
   */
  @NonNull
  public static CoreDialogsToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.coreDialogsToastLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single child, the only id that can be reported is ViewIds.toastText. A root that is not
   * a FrameLayout fails with ClassCastException once the message is found.
   */
  @NonNull
  public static CoreDialogsToastLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toastText;
      EmojiTextView messageText = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new CoreDialogsToastLayoutBinding((FrameLayout) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
