package ru.zenvinex.step1traveldetails.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.TravelDetailsLayouts;

import ru.zenvinex.traveldetails.ui.main.view.AirTariffView;

import androidx.viewbinding.ViewBinding;

/**
 * The layout root is itself an AirTariffView. The binding only wraps it and has no child fields.
 */
public final class ItemScrollingAirTariffBinding implements ViewBinding {
  @NonNull
  private final AirTariffView rootView;

  private ItemScrollingAirTariffBinding(@NonNull AirTariffView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AirTariffView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScrollingAirTariffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScrollingAirTariffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(TravelDetailsLayouts.itemScrollingAirTariff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScrollingAirTariffBinding bind(@NonNull View rootView) {
    // A null root is rejected explicitly despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other view type fails this cast with ClassCastException.
    return new ItemScrollingAirTariffBinding((AirTariffView) rootView);
  }
}
