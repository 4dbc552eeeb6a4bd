/*
 * Binds the name-entry views of a layout that is inflated straight into a caller-supplied parent:
 * three TextInputView fields, one TextView and one SwitchCompat. inflate attaches the layout to
 * the parent and binds against that same parent, so getRoot returns the parent rather than a view
 * the layout owns. bind finds the five views in a fixed order and throws with the resource name of
 * the first one it misses.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import booking.flow2.LayoutIds;
import booking.flow2.ViewIds;

import ru.zenvinex.core.android.views.TextInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PassengerFullNameMergeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputView etPassengerLastName;

  @NonNull
  public final TextInputView etPassengerFirstName;

  @NonNull
  public final TextInputView etPassengerMiddleName;

  @NonNull
  public final TextView middleNameHelper;

  @NonNull
  public final SwitchCompat noMiddleNameToggle;

  private PassengerFullNameMergeBinding(@NonNull View rootView,
      @NonNull TextInputView etPassengerLastName, @NonNull TextInputView etPassengerFirstName,
      @NonNull TextInputView etPassengerMiddleName, @NonNull TextView middleNameHelper,
      @NonNull SwitchCompat noMiddleNameToggle) {
    this.rootView = rootView;
    this.etPassengerLastName = etPassengerLastName;
    this.etPassengerFirstName = etPassengerFirstName;
    this.etPassengerMiddleName = etPassengerMiddleName;
    this.middleNameHelper = middleNameHelper;
    this.noMiddleNameToggle = noMiddleNameToggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerFullNameMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout's views are added to it, and it becomes the root that
    // bind searches and getRoot returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the views itself, so nothing further is
    // added.
    inflater.inflate(LayoutIds.passenger_full_name_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static PassengerFullNameMergeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.last_name_input;
      TextInputView etPassengerLastName = ViewBindings.findChildViewById(rootView, id);
      if (etPassengerLastName == null) {
        break missingId;
      }

      id = ViewIds.first_name_input;
      TextInputView etPassengerFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etPassengerFirstName == null) {
        break missingId;
      }

      id = ViewIds.middle_name_input;
      TextInputView etPassengerMiddleName = ViewBindings.findChildViewById(rootView, id);
      if (etPassengerMiddleName == null) {
        break missingId;
      }

      // middleNameHelper comes from ViewIds.name_title_text, so a failure at this step names that
      // resource in the message.
      id = ViewIds.name_title_text;
      TextView middleNameHelper = ViewBindings.findChildViewById(rootView, id);
      if (middleNameHelper == null) {
        break missingId;
      }

      // noMiddleNameToggle comes from ViewIds.toggle_switch. If this is the lookup that fails, the
      // four views already found are dropped when the exception is thrown.
      id = ViewIds.toggle_switch;
      SwitchCompat noMiddleNameToggle = ViewBindings.findChildViewById(rootView, id);
      if (noMiddleNameToggle == null) {
        break missingId;
      }

      return new PassengerFullNameMergeBinding(rootView, etPassengerLastName, etPassengerFirstName, etPassengerMiddleName, middleNameHelper, noMiddleNameToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
