/*
 * Gives typed access to the five child views of the view_passenger_selector layout: decrease and
 * increase buttons plus count, label and description texts. inflate attaches the layout's content
 * straight into the supplied parent and binds the parent, so the parent becomes the root and the
 * lookups search below it. bind finds each ID in order and throws at the first one missing, naming
 * it.
 */
package ru.zenvinex.searchform.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import searchform.R;

public final class ViewPassengerSelectorBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton decreaseButton;

  @NonNull
  public final ImageButton increaseButton;

  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView descriptionView;

  private ViewPassengerSelectorBinding(@NonNull View rootView,
      @NonNull ImageButton decreaseButton, @NonNull ImageButton increaseButton,
      @NonNull TextView countView, @NonNull TextView labelView,
      @NonNull TextView descriptionView) {
    this.rootView = rootView;
    this.decreaseButton = decreaseButton;
    this.increaseButton = increaseButton;
    this.countView = countView;
    this.labelView = labelView;
    this.descriptionView = descriptionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassengerSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early because the layout is attached to parent and parent is then bound; the
    // annotation alone does not stop a null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so no addView call is needed.
    inflater.inflate(R.layout.view_passenger_selector, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPassengerSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view found with this ID but of another class gives ClassCastException instead of the
      // missing-view error.
      id = R.id.decrease_button;
      ImageButton decreaseButton = ViewBindings.findChildViewById(rootView, id);
      if (decreaseButton == null) {
        break missingId;
      }

      id = R.id.increase_button;
      ImageButton increaseButton = ViewBindings.findChildViewById(rootView, id);
      if (increaseButton == null) {
        break missingId;
      }

      id = R.id.countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // Reached only when all five lookups have found a view.
      return new ViewPassengerSelectorBinding(rootView, decreaseButton, increaseButton, countView,
          labelView, descriptionView);
    }
    // For example, if both buttons resolve but countView does not, id still holds R.id.countView
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
