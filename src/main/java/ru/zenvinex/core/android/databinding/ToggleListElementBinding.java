/*
 * Wraps a layout holding a label text view and a switch, exposing both as final fields next to the
 * root. bind looks each child up by id in a fixed order and fails fast on the first id it cannot
 * find. inflate adds the layout's views straight into the caller's parent and binds on that
 * parent, so the parent itself becomes the root.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import text.LayoutIds;
import text.ViewIds;

public final class ToggleListElementBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  private ToggleListElementBinding(@NonNull View rootView, @NonNull TextView labelView,
      @NonNull SwitchCompat toggleSwitch) {
    this.rootView = rootView;
    this.labelView = labelView;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleListElementBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block and skips the return; id still holds the id that
    // was not found.
    missingId: {
      id = ViewIds.toggleLabel;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ViewIds.toggleSwitch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      return new ToggleListElementBinding(rootView, labelView, toggleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToggleListElementBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate overload attaches the new views to it, which is why bind
    // is called on parent rather than on a returned view.
    inflater.inflate(LayoutIds.toggleListElement, parent);
    return bind(parent);
  }
}
