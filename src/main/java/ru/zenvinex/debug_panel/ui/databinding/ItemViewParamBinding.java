/*
 * Binds the item_view_param layout, a LinearLayout with a name text view and a value text view.
 * bind treats the root itself as the container field, so only the two text views are searched for.
 * A missing text view ends in a NullPointerException that names its id.
 */
package ru.zenvinex.debug_panel.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import debugpanel.DebugPanelIds;
import debugpanel.DebugPanelLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemViewParamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * container refers to the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView valueView;

  private ItemViewParamBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView nameView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.container = container;
    this.nameView = nameView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and returns the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewParamBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(DebugPanelLayouts.item_view_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewParamBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id of that view.
    int id;
    missingId: {
      // The root cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when both text views exist.
      LinearLayout container = (LinearLayout) rootView;
      id = DebugPanelIds.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // valueView is looked up under the paramValueView id, so an exception naming paramValueView
      // refers to this field.
      id = DebugPanelIds.paramValueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      return new ItemViewParamBinding((LinearLayout) rootView, container, nameView, valueView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
