/*
 * Wraps a layout whose root is itself a FillPassengerStep1View and exposes that one view both
 * through getRoot and as passengerView. inflate hands the new root to bind, which makes no child
 * lookups and only checks for null and casts.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import booking.flow2.LayoutIds;

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1View;

import androidx.viewbinding.ViewBinding;

public final class ItemPassengerStep1Binding implements ViewBinding {
  @NonNull
  private final FillPassengerStep1View rootView;

  @NonNull
  public final FillPassengerStep1View passengerView;

  private ItemPassengerStep1Binding(@NonNull FillPassengerStep1View rootView,
      @NonNull FillPassengerStep1View passengerView) {
    this.rootView = rootView;
    this.passengerView = passengerView;
  }

  @Override
  @NonNull
  public FillPassengerStep1View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassengerStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassengerStep1Binding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_passenger_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassengerStep1Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    FillPassengerStep1View passengerView = (FillPassengerStep1View) rootView;

    return new ItemPassengerStep1Binding((FillPassengerStep1View) rootView, passengerView);
  }
}
