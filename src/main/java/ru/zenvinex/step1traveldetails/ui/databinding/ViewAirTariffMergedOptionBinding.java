/*
 * Binds a layout that is inflated straight into a caller-supplied parent, exposing a label and an
 * options container. Unlike bindings that own their root, its root is the parent itself. inflate
 * attaches the layout's views to parent, and bind then searches parent for both ids, throwing a
 * NullPointerException that names the first one missing.
 */
package ru.zenvinex.step1traveldetails.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import traveldetails.TariffStyleAttrs;
import traveldetails.TravelDetailsIds;

public final class ViewAirTariffMergedOptionBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout optionsContainer;

  private ViewAirTariffMergedOptionBinding(@NonNull View root, @NonNull TextView label,
      @NonNull LinearLayout optionsContainer) {
    this.root = root;
    this.label = label;
    this.optionsContainer = optionsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewAirTariffMergedOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent; its
    // return value is unused because bind works on parent.
    inflater.inflate(TariffStyleAttrs.airTariffMergedOption, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAirTariffMergedOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = TravelDetailsIds.tariffLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = TravelDetailsIds.tariffOptionsContainer;
      // If parent already holds a view with this id, for example from an earlier inflate into the
      // same parent, the lookup returns the first match in child order, which may not be the newly
      // added one.
      LinearLayout optionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      return new ViewAirTariffMergedOptionBinding(rootView, label, optionsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
