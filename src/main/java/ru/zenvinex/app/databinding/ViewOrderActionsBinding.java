/*
 * Wraps a layout whose root is a LinearLayout holding four buttons, and exposes them as typed
 * fields. Both inflate methods build the views detached, add them to a parent only on request, and
 * then pass the new root to bind. bind finds the buttons in a fixed order and throws, naming the
 * first one missing. Here the root is the inflated view itself, not a parent.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ViewOrderActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  private ViewOrderActionsBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull Button fourthButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to make layout params for the root, and the
    // result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderActionsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater returns the new root rather than parent; when parent
    // is given it is used only to build layout params. Attaching is done separately below.
    View root = inflater.inflate(LayoutIds.view_order_actions, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderActionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // The order of the checks decides which ID the error names: the first of first_button
      // through fourth_button that is absent.
      id = ViewIds.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ViewIds.third_button;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ViewIds.fourth_button;
      Button fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout. That happens only
      // after all four buttons were found, so a missing button is reported first.
      return new ViewOrderActionsBinding((LinearLayout) rootView, firstButton, secondButton,
          thirdButton, fourthButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
