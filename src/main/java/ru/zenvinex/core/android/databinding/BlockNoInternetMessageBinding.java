/*
 * Wraps the inflated no-internet message layout in an object holding typed references to its root
 * LinearLayout, the inner message LinearLayout and the top-border view. Callers either inflate the
 * layout through inflate, which delegates to bind, or pass an already inflated root straight to
 * bind. Both paths end in the private constructor, so every instance has all three references set.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.Layouts;
import resources.ViewIds;

public final class BlockNoInternetMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final View toastTopBorder;

  private BlockNoInternetMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageLayout, @NonNull View toastTopBorder) {
    this.rootView = rootView;
    this.messageLayout = messageLayout;
    this.toastTopBorder = toastTopBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockNoInternetMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockNoInternetMessageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView lets the parent supply layout
    // parameters while attaching stays under the attachToParent flag.
    View root = inflater.inflate(Layouts.block_no_internet_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockNoInternetMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so the exception below names it. For example, if the message layout is present
    // but the border view is not, the message names the border ID.
    missingId: {
      id = ViewIds.message_layout;
      LinearLayout messageLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout == null) {
        break missingId;
      }

      id = ViewIds.toast_top_border;
      View toastTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (toastTopBorder == null) {
        break missingId;
      }

      return new BlockNoInternetMessageBinding((LinearLayout) rootView, messageLayout,
          toastTopBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
