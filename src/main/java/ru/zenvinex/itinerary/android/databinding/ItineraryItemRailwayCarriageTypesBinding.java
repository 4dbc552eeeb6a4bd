/*
 * Binds a layout whose root is a RecyclerView and exposes that one view both as the root and as
 * carriageList. inflate builds the layout from DeviceInfo.itinerary_item_railway_carriage_types
 * and forwards the new view to bind. Callers that already hold the view can call bind directly.
 */
package ru.zenvinex.itinerary.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import itinerary.DeviceInfo;

import androidx.viewbinding.ViewBinding;

public final class ItineraryItemRailwayCarriageTypesBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView carriageList;

  private ItineraryItemRailwayCarriageTypesBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView carriageList) {
    this.rootView = rootView;
    this.carriageList = carriageList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItineraryItemRailwayCarriageTypesBinding inflate(@NonNull LayoutInflater inflater) {
    // Always inflates with no parent and no attaching, so the root gets no container layout params
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItineraryItemRailwayCarriageTypesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(DeviceInfo.itinerary_item_railway_carriage_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryItemRailwayCarriageTypesBinding bind(@NonNull View rootView) {
    // A null root stops here with the message rootView, before the cast below can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the list itself, so both fields refer to one object, and a root of another type
    // fails this cast.
    RecyclerView carriageList = (RecyclerView) rootView;

    return new ItineraryItemRailwayCarriageTypesBinding((RecyclerView) rootView, carriageList);
  }
}
