/*
 * Wraps an item_air_tariff layout whose root is itself an AirTariffView, so there are no child
 * lookups: bind only rejects a null root and casts it. inflate inflates the layout without
 * attaching it and adds it to the parent only when asked.
 */
package ru.zenvinex.step1traveldetails.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import traveldetails.TravelDetailsLayouts;

import ru.zenvinex.traveldetails.ui.main.view.AirTariffView;

public final class ItemAirTariffBinding implements ViewBinding {
  @NonNull
  private final AirTariffView rootView;

  private ItemAirTariffBinding(@NonNull AirTariffView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AirTariffView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAirTariffBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(TravelDetailsLayouts.item_air_tariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirTariffBinding bind(@NonNull View rootView) {
    // Explicit check that gives a NullPointerException naming rootView even for callers that
    // ignore the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not an AirTariffView.
    return new ItemAirTariffBinding((AirTariffView) rootView);
  }
}
