/*
 * Binds a snackbar layout with the action placed below the message: a LinearLayout container, an
 * action button and a message TextView. inflate builds the layout, detached or inside an optional
 * parent, and always passes the newly inflated root to bind. bind finds the three children, throws
 * NullPointerException naming the first missing id, and casts the root to SnackbarContentLayout,
 * which getRoot then returns without further casting.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.SnackbarContentLayout;

import text.LayoutIds;
import text.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation, that allows easy access to the views in the
 * <code>core_dialogs_snackbar_layout_action_bottom.xml</code> layout file.
 */
public final class CoreDialogsSnackbarLayoutActionBottomBinding implements ViewBinding {
  /**
   * Is the inflated root cast in bind; a root of any other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final SnackbarContentLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * Looked up under ViewIds.contentContainer, the same id the other snackbar bindings use for
   * their inner layout.
   */
  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView messageText;

  private CoreDialogsSnackbarLayoutActionBottomBinding(@NonNull SnackbarContentLayout rootView,
      @NonNull Button actionButton, @NonNull LinearLayout actionContainer,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionContainer = actionContainer;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public SnackbarContentLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root: no parent, no attaching.
   */
  @NonNull
  public static CoreDialogsSnackbarLayoutActionBottomBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; it receives the view through
   * addView when attachToParent is true, so it must be non-null in that case.
   */
  @NonNull
  public static CoreDialogsSnackbarLayoutActionBottomBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.coreDialogsSnackbarLayoutActionBottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are checked in the order container, button, message, and the id variable keeps the
   * one being checked. The root cast happens only in the final constructor call, after every child
   * has been found.
   */
  @NonNull
  public static CoreDialogsSnackbarLayoutActionBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.contentContainer;
      LinearLayout actionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new CoreDialogsSnackbarLayoutActionBottomBinding((SnackbarContentLayout) rootView,
          actionButton, actionContainer, messageText);
    }
    // Builds the exception message from the name of the id that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
