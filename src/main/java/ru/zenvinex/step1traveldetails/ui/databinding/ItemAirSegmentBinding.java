/*
 * Wraps an item_air_segment layout whose root is itself an AirSegmentView, so there are no child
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

import ru.zenvinex.traveldetails.ui.main.view.AirSegmentView;

public final class ItemAirSegmentBinding implements ViewBinding {
  @NonNull
  private final AirSegmentView rootView;

  private ItemAirSegmentBinding(@NonNull AirSegmentView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AirSegmentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAirSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAirSegmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(TravelDetailsLayouts.item_air_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAirSegmentBinding bind(@NonNull View rootView) {
    // Explicit check that gives a NullPointerException naming rootView even for callers that
    // ignore the @NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not an AirSegmentView.
    return new ItemAirSegmentBinding((AirSegmentView) rootView);
  }
}
