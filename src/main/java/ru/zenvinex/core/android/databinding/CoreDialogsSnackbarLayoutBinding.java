/*
 * Binds the standard snackbar content layout: a LinearLayout container, an action button and a
 * message TextView. inflate creates the layout, optionally adds it to a parent, and always binds
 * the newly inflated root. bind resolves the three children by id, reports the first missing one
 * by resource name, and requires the root to be a SnackbarContentLayout, which getRoot returns
 * with that type.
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
 * <code>core_dialogs_snackbar_layout.xml</code> layout file.
 */
public final class CoreDialogsSnackbarLayoutBinding implements ViewBinding {
  /**
   * Is the layout's own top view, cast to SnackbarContentLayout after the child lookups succeed.
   */
  @NonNull
  private final SnackbarContentLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView messageText;

  private CoreDialogsSnackbarLayoutBinding(@NonNull SnackbarContentLayout rootView,
      @NonNull Button actionButton, @NonNull LinearLayout contentContainer,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentContainer = contentContainer;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public SnackbarContentLayout getRoot() {
    return rootView;
  }

  /**
   * Gives a root with no parent; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static CoreDialogsSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own, so a given parent only decides layout params; addView
   * attaches when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static CoreDialogsSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.coreDialogsSnackbarLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable tracks the current lookup, so a break reports exactly the first absent view.
   * For example, if only the message is missing, the message names ViewIds.messageText.
   */
  @NonNull
  public static CoreDialogsSnackbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.contentContainer;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      return new CoreDialogsSnackbarLayoutBinding((SnackbarContentLayout) rootView, actionButton,
          contentContainer, messageText);
    }
    // Resolves the missing id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
