/*
 * Holds references to a vehicle-type filter section in a ConstraintLayout: two check box and text
 * pairs, a divider, a constraint Group and a marker view. inflate builds the section and defers to
 * bind, which resolves all seven children in a fixed order. bind throws at the first missing
 * child, so either every field is set or no holder exists. The Group is a ConstraintLayout helper
 * that controls the visibility of the views it references, so toggling it can change several views
 * at once without touching each field.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;

public final class FilterVehicleTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View because nothing beyond View is needed from this child; any widget class
   * placed in the layout under its ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CheckBox firstCheckBox;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final Group group;

  @NonNull
  public final CheckBox secondCheckBox;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final View newFilterMarker;

  private FilterVehicleTypeBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull CheckBox firstCheckBox, @NonNull TextView firstTextView, @NonNull Group group,
      @NonNull CheckBox secondCheckBox, @NonNull TextView secondTextView, @NonNull View newFilterMarker) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstCheckBox = firstCheckBox;
    this.firstTextView = firstTextView;
    this.group = group;
    this.secondCheckBox = secondCheckBox;
    this.secondTextView = secondTextView;
    this.newFilterMarker = newFilterMarker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterVehicleTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterVehicleTypeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.filterVehicleType, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterVehicleTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.vehicleFirstCheckBox;
      CheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckBox == null) {
        break missingId;
      }

      id = ViewIds.vehicleGroup;
      // A Group is found by ID like any other widget because ConstraintLayout helpers are views in
      // the tree, even though they draw nothing themselves.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = ViewIds.vehicleDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.vehicleFirstText;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ViewIds.vehicleSecondCheckBox;
      CheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckBox == null) {
        break missingId;
      }

      id = ViewIds.vehicleSecondText;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ViewIds.newFilterMarker;
      View newFilterMarker = ViewBindings.findChildViewById(rootView, id);
      if (newFilterMarker == null) {
        break missingId;
      }

      // The constructor's order differs from the lookup order: the divider comes before the first
      // check box here, although it is looked up third.
      return new FilterVehicleTypeBinding((ConstraintLayout) rootView, divider, firstCheckBox,
          firstTextView, group, secondCheckBox, secondTextView, newFilterMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
