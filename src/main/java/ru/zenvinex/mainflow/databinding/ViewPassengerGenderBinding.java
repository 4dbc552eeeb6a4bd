/*
 * Binds four required views of the passenger gender layout: an error TextView, two
 * RadioButtonCenter options and a SegmentedControl, under a root that must be a LinearLayout.
 * inflate builds the view tree without attaching it, adds it to the parent only when asked, and
 * passes the inflated root to bind. bind looks the ids up in a fixed order and throws with the
 * resource name of the first one that is missing, so once it returns every field is non-null.
 */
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
  public final TextView genderError;

  @NonNull
  public final RadioButtonCenter radioBtnMale;

  @NonNull
  public final RadioButtonCenter radioBtnFemale;

  @NonNull
  public final SegmentedControl passengerGenderSelector;

  private ViewPassengerGenderBinding(@NonNull LinearLayout rootView, @NonNull TextView genderError,
      @NonNull RadioButtonCenter radioBtnMale, @NonNull RadioButtonCenter radioBtnFemale,
      @NonNull SegmentedControl passengerGenderSelector) {
    this.rootView = rootView;
    this.genderError = genderError;
    this.radioBtnMale = radioBtnMale;
    this.radioBtnFemale = radioBtnFemale;
    this.passengerGenderSelector = passengerGenderSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPassengerGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must put getRoot() into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPassengerGenderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching and makes it return the layout's own root
    // rather than parent; attaching is done below so that this root is still the one bound.
    View root = inflater.inflate(LayoutIds.view_passenger_gender, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPassengerGenderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id before it searches. If the radioBtnFemale lookup fails, id still equals
    // ViewIds.radioBtnFemale when the block ends, and that name goes into the message.
    missingId: {
      id = ViewIds.genderError;
      TextView genderError = ViewBindings.findChildViewById(rootView, id);
      if (genderError == null) {
        break missingId;
      }

      id = ViewIds.radioBtnMale;
      RadioButtonCenter radioBtnMale = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnMale == null) {
        break missingId;
      }

      id = ViewIds.radioBtnFemale;
      RadioButtonCenter radioBtnFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnFemale == null) {
        break missingId;
      }

      id = ViewIds.passengerGenderSelector;
      SegmentedControl passengerGenderSelector = ViewBindings.findChildViewById(rootView, id);
      if (passengerGenderSelector == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout. Both radio buttons
      // share a type, so swapping their arguments would compile and go unnoticed.
      return new ViewPassengerGenderBinding((LinearLayout) rootView, genderError, radioBtnMale,
          radioBtnFemale, passengerGenderSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
