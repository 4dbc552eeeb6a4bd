/*
 * Binds the decrement button, increment button and value text of a stepper layout that is inflated
 * directly into a caller's parent. inflate attaches the views to parent and binds parent, so
 * getRoot returns the caller's view group. bind finds the three children in order and fails with a
 * NullPointerException naming the first missing ID. A view found under an ID but of another type
 * fails the cast instead.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import text.LayoutIds;
import text.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoreViewStepperBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton decrementButton;

  @NonNull
  public final ImageButton incrementButton;

  @NonNull
  public final TextView valueText;

  private CoreViewStepperBinding(@NonNull View rootView, @NonNull ImageButton decrementButton,
      @NonNull ImageButton incrementButton, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreViewStepperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are attached to it and it becomes the binding
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.core_view_stepper, parent);
    return bind(parent);
  }

  @NonNull
  public static CoreViewStepperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported. If both buttons are absent, only
      // stepper_decrement_button appears in the message, because the block breaks before the
      // increment lookup.
      id = ViewIds.stepper_decrement_button;
      ImageButton decrementButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (decrementButton == null) {
        break missingId;
      }

      id = ViewIds.stepper_increment_button;
      ImageButton incrementButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (incrementButton == null) {
        break missingId;
      }

      id = ViewIds.stepper_value_text;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new CoreViewStepperBinding(rootView, decrementButton, incrementButton, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
