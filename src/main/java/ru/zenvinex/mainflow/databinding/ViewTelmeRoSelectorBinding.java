/*
 * Binds the one required TextInputView of the layout that inflate loads, under a root supplied by
 * the caller. inflate attaches the layout into the parent and binds against it, and bind throws
 * with the id's resource name when the input is absent.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import booking.flow2.LayoutIds;
import booking.flow2.ViewIds;

import ru.zenvinex.core.android.views.TextInputView;

public final class ViewTelmeRoSelectorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputView input;

  private ViewTelmeRoSelectorBinding(@NonNull View rootView, @NonNull TextInputView input) {
    this.rootView = rootView;
    this.input = input;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTelmeRoSelectorBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still set, which the lines after the block turn into a
    // resource name.
    missingId: {
      id = ViewIds.input;
      TextInputView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      return new ViewTelmeRoSelectorBinding(rootView, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTelmeRoSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull does not stop a null argument at runtime, so it is checked here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout to parent, so bind searches parent and uses it as the root.
    inflater.inflate(LayoutIds.view_mile_card_selector, parent);
    return bind(parent);
  }
}
