/*
 * Binds a snackbar content layout that holds a message, an action button, a circular progress
 * indicator and an inner ConstraintLayout. The one-argument inflate builds the layout detached;
 * the three-argument form lets a parent supply layout params and optionally adds the result to it.
 * Both forms end in bind, which finds the four children by id, reports the first one missing, and
 * requires the inflated root to be a SnackbarContentLayout. getRoot returns that narrower type, so
 * callers get the snackbar layout without casting.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.snackbar.SnackbarContentLayout;

import text.LayoutIds;
import text.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation, that allows easy access to the views in the
 * <code>core_default_snackbar_layout.xml</code> layout file.
 */
public final class CoreDefaultSnackbarLayoutBinding implements ViewBinding {
  /**
   * Is the inflated layout's own top view, cast in bind; unlike parent-merged bindings, it is
   * never the caller's parent.
   */
  @NonNull
  private final SnackbarContentLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EmojiTextView messageText;

  private CoreDefaultSnackbarLayoutBinding(@NonNull SnackbarContentLayout rootView,
      @NonNull Button actionButton, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull ConstraintLayout contentLayout, @NonNull EmojiTextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.progressIndicator = progressIndicator;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public SnackbarContentLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so the returned root has no parent and no
   * layout params from one.
   */
  @NonNull
  public static CoreDefaultSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so a non-null parent only supplies
   * layout params; attaching is done by addView, and only when asked. If attachToParent is true,
   * parent must be non-null.
   */
  @NonNull
  public static CoreDefaultSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.coreDefaultSnackbarLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The inner ConstraintLayout is found under ViewIds.contentContainer and stored as
   * contentLayout. The root is cast to SnackbarContentLayout only after all four lookups succeed,
   * so a missing child is reported before a wrong root type would raise ClassCastException.
   */
  @NonNull
  public static CoreDefaultSnackbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.contentContainer;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.progressIndicator;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      EmojiTextView messageText = (EmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new CoreDefaultSnackbarLayoutBinding((SnackbarContentLayout) rootView, actionButton,
          progressIndicator, contentLayout, messageText);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
