/*
 * Binds an error block whose root is a ConstraintLayout containing a title, a message, a retry
 * button and a linear container. inflate creates the layout detached, optionally adds it to a
 * parent, then binds on the inflated root. bind checks four ids and treats the root itself as the
 * content layout, so contentLayout and getRoot return the same object.
 */
package ru.zenvinex.core.widets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.BindingIds;
import resources.LayoutRes;

public final class BlockCommonErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView messageView;

  private BlockCommonErrorBinding(@NonNull ConstraintLayout rootView, @NonNull Button retryButton,
      @NonNull LinearLayout buttonContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.buttonContainer = buttonContainer;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockCommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout attributes are not turned into LayoutParams, since the
    // inflater has no parent to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root; attaching it afterwards by hand
    // keeps bind working on that root instead of on the parent.
    View root = inflater.inflate(LayoutRes.blockCommonError, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockCommonErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = BindingIds.errorRetryButton;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = BindingIds.errorButtonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // The content layout is the root cast directly, with no lookup; a root of another class
      // throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = BindingIds.errorTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = BindingIds.errorMessage;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new BlockCommonErrorBinding((ConstraintLayout) rootView, retryButton, buttonContainer,
          contentLayout, titleView, messageView);
    }
    // Reached only from a failed lookup, with id naming that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
