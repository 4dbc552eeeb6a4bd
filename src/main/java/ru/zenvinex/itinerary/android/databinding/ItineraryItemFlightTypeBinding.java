/*
 * Wraps a layout whose root view is itself a SubHeaderBookingBlock, so one object serves as both
 * the root and the block field. Callers either inflate the layout id held in
 * DeviceInfo.itinerary_item_flight_type, which then passes the new view to bind, or pass an
 * existing view straight to bind.
 */
package ru.zenvinex.itinerary.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ru.zenvinex.core.android.views.SubHeaderBookingBlock;

import itinerary.DeviceInfo;

import androidx.viewbinding.ViewBinding;

public final class ItineraryItemFlightTypeBinding implements ViewBinding {
  @NonNull
  private final SubHeaderBookingBlock rootView;

  @NonNull
  public final SubHeaderBookingBlock block;

  private ItineraryItemFlightTypeBinding(@NonNull SubHeaderBookingBlock rootView,
      @NonNull SubHeaderBookingBlock block) {
    this.rootView = rootView;
    this.block = block;
  }

  @Override
  @NonNull
  public SubHeaderBookingBlock getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryItemFlightTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItineraryItemFlightTypeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // left to the explicit addView below, so attachToParent true with a null parent fails there.
    View root = inflater.inflate(DeviceInfo.itinerary_item_flight_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryItemFlightTypeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done because the root is the block. A root of any other type fails this
    // cast with ClassCastException.
    SubHeaderBookingBlock block = (SubHeaderBookingBlock) rootView;

    return new ItineraryItemFlightTypeBinding((SubHeaderBookingBlock) rootView, block);
  }
}
