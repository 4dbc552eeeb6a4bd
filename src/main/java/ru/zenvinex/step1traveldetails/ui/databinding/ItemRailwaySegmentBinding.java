package ru.zenvinex.step1traveldetails.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.TravelDetailsLayouts;

import ru.zenvinex.traveldetails.ui.main.view.RailwaySegmentView;

import androidx.viewbinding.ViewBinding;

/**
 * The layout root is itself a RailwaySegmentView, so there are no child views to look up.
 */
public final class ItemRailwaySegmentBinding implements ViewBinding {
  @NonNull
  private final RailwaySegmentView rootView;

  private ItemRailwaySegmentBinding(@NonNull RailwaySegmentView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RailwaySegmentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRailwaySegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRailwaySegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(TravelDetailsLayouts.itemRailwaySegment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRailwaySegmentBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time. This check gives it a named
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a RailwaySegmentView.
    return new ItemRailwaySegmentBinding((RailwaySegmentView) rootView);
  }
}
