/*
 * Wraps a layout whose root is a FillPassengerStep1ExperimentView, exposed both through getRoot
 * and as passengerExperimentView, which are the same object. Both inflate overloads end in bind,
 * which makes no child lookups and only checks for null and casts.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import booking.flow2.LayoutIds;

import ru.zenvinex.mainflow.step1.passengers.ui.view.FillPassengerStep1ExperimentView;

import androidx.viewbinding.ViewBinding;

public final class ItemPassengerStep1ExperimentBinding implements ViewBinding {
  @NonNull
  private final FillPassengerStep1ExperimentView rootView;

  @NonNull
  public final FillPassengerStep1ExperimentView passengerExperimentView;

  private ItemPassengerStep1ExperimentBinding(
      @NonNull FillPassengerStep1ExperimentView rootView,
      @NonNull FillPassengerStep1ExperimentView passengerExperimentView) {
    this.rootView = rootView;
    this.passengerExperimentView = passengerExperimentView;
  }

  @Override
  @NonNull
  public FillPassengerStep1ExperimentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPassengerStep1ExperimentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root unattached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPassengerStep1ExperimentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params for it. Attaching is
    // left to addView below, which runs only when attachToParent is true and then needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.item_passenger_step1_experiment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPassengerStep1ExperimentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type throws ClassCastException here.
    FillPassengerStep1ExperimentView passengerExperimentView = (FillPassengerStep1ExperimentView) rootView;

    return new ItemPassengerStep1ExperimentBinding((FillPassengerStep1ExperimentView) rootView, passengerExperimentView);
  }
}
