/*
 * Binds a LinearLayout with a RadioGroup and two RadioButtons. inflate creates the view and passes
 * it to bind. bind looks up firstRadio, secondRadio and genderGroup by id in that order, and
 * throws naming the first one that is absent.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import railway.R;

public final class ViewCompartmentGenderPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The buttons and the group are separate fields. bind only checks that each id exists below the
   * root, not that firstRadio and secondRadio sit inside genderGroup.
   */
  @NonNull
  public final RadioButton firstRadio;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioGroup genderGroup;

  private ViewCompartmentGenderPickerBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton firstRadio, @NonNull RadioButton secondRadio,
      @NonNull RadioGroup genderGroup) {
    this.rootView = rootView;
    this.firstRadio = firstRadio;
    this.secondRadio = secondRadio;
    this.genderGroup = genderGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompartmentGenderPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompartmentGenderPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. attachToParent true needs a non-null parent for the addView
    // below.
    View root = inflater.inflate(R.layout.view_compartment_gender_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompartmentGenderPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The buttons are looked up before the group, so a layout without genderGroup fails only
      // after both radios are found.
      id = R.id.firstRadio;
      RadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.secondRadio;
      RadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.genderGroup;
      RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      // Once all three lookups succeed, the root is cast to LinearLayout. A different root type
      // throws ClassCastException instead of the missing-view exception.
      return new ViewCompartmentGenderPickerBinding((LinearLayout) rootView, firstRadio,
          secondRadio, genderGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
