package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import booking.flow2.LayoutIds;
import booking.flow2.ViewIds;

import ru.zenvinex.core.android.views.RadioButtonCenter;
import ru.zenvinex.views.SegmentedControl;

public final class ViewPassengerGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final RadioButtonCenter maleButton;

  @NonNull
  public final RadioButtonCenter femaleButton;

  @NonNull
  public final SegmentedControl genderControl;

  private ViewPassengerGenderBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull RadioButtonCenter maleButton, @NonNull RadioButtonCenter femaleButton,
      @NonNull SegmentedControl genderControl) {
    this.rootView = rootView;
    this.label = label;
    this.maleButton = maleButton;
    this.femaleButton = femaleButton;
    this.genderControl = genderControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassengerGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout attributes
    // on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassengerGenderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and parent, when given, only supplies layout params.
    // If attachToParent is true and parent is null, addView below throws NullPointerException.
    View root = inflater.inflate(LayoutIds.view_passenger_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassengerGenderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first missing view ends the block. Only that one id is
    // reported, even when later views are also absent.
    missingId: {
      id = ViewIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.maleButton;
      RadioButtonCenter maleButton = ViewBindings.findChildViewById(rootView, id);
      if (maleButton == null) {
        break missingId;
      }

      id = ViewIds.femaleButton;
      RadioButtonCenter femaleButton = ViewBindings.findChildViewById(rootView, id);
      if (femaleButton == null) {
        break missingId;
      }

      id = ViewIds.genderControl;
      SegmentedControl genderControl = ViewBindings.findChildViewById(rootView, id);
      if (genderControl == null) {
        break missingId;
      }

      // The cast runs only after all four views are found. A root that is not a LinearLayout
      // throws ClassCastException here, not the missing-view error.
      return new ViewPassengerGenderBinding((LinearLayout) rootView, label, maleButton,
          femaleButton, genderControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
