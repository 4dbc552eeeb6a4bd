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

import viewbinding.ViewBinding;
import viewbinding.ViewBindings;

/**
 * Binding for a layout whose name inputs, title and switch are inflated straight into the caller's
 * parent. That parent becomes the root.
 */
public final class PassengerFullNameMergeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputView lastNameInput;

  @NonNull
  public final TextInputView firstNameInput;

  @NonNull
  public final TextInputView middleNameInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SwitchCompat toggleSwitch;

  private PassengerFullNameMergeBinding(@NonNull View rootView,
      @NonNull TextInputView lastNameInput, @NonNull TextInputView firstNameInput,
      @NonNull TextInputView middleNameInput, @NonNull TextView titleText,
      @NonNull SwitchCompat toggleSwitch) {
    this.rootView = rootView;
    this.lastNameInput = lastNameInput;
    this.firstNameInput = firstNameInput;
    this.middleNameInput = middleNameInput;
    this.titleText = titleText;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the children have nowhere else to go. A null parent throws before
   * anything is inflated.
   */
  @NonNull
  public static PassengerFullNameMergeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This attaches the inflated children directly to parent, so bind must search parent for them.
    inflater.inflate(LayoutIds.passenger_full_name_merge, parent);
    return bind(parent);
  }

  @NonNull
  public static PassengerFullNameMergeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Lookups go last name, first name, middle name, title, switch, and stop at the first missing
    // view. Only that view's id is reported.
    missingId: {
      id = ViewIds.last_name_input;
      TextInputView lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = ViewIds.first_name_input;
      TextInputView firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = ViewIds.middle_name_input;
      TextInputView middleNameInput = ViewBindings.findChildViewById(rootView, id);
      if (middleNameInput == null) {
        break missingId;
      }

      id = ViewIds.name_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.toggle_switch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // The root is kept as a plain View, so any parent type is accepted.
      return new PassengerFullNameMergeBinding((View) rootView, lastNameInput, firstNameInput, middleNameInput, titleText, toggleSwitch);
    }
    // id still holds the id of the lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
