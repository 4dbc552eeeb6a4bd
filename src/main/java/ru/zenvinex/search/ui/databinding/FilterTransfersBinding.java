/*
 * Binds a RadioGroup and exposes its four radio buttons as separate fields, so callers can read or
 * set each option directly. inflate produces the group from the layout and hands it to bind. bind
 * looks the buttons up from first to fourth and throws, naming the ID, at the first one that is
 * absent. The root returned by getRoot is the RadioGroup itself.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;

public final class FilterTransfersBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final RadioButton fourthRadioButton;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final RadioButton thirdRadioButton;

  /**
   * Parameters come in the order first, fourth, second, third, which is neither the lookup order
   * nor the numeric order; a new option must be placed to match this signature in the call at the
   * end of bind.
   */
  private FilterTransfersBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton firstRadioButton, @NonNull RadioButton fourthRadioButton,
      @NonNull RadioButton secondRadioButton, @NonNull RadioButton thirdRadioButton) {
    this.rootView = rootView;
    this.firstRadioButton = firstRadioButton;
    this.fourthRadioButton = fourthRadioButton;
    this.secondRadioButton = secondRadioButton;
    this.thirdRadioButton = thirdRadioButton;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTransfersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTransfersBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The group is inflated without attaching so the call returns it; bind then requires the
    // layout's root to be a RadioGroup and throws ClassCastException otherwise.
    View root = inflater.inflate(LayoutIds.filterTransfers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTransfersBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.transfersFirstOption;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = ViewIds.transfersSecondOption;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = ViewIds.transfersThirdOption;
      RadioButton thirdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdRadioButton == null) {
        break missingId;
      }

      id = ViewIds.transfersFourthOption;
      RadioButton fourthRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthRadioButton == null) {
        break missingId;
      }

      // The buttons are passed by position, and all four share the type RadioButton, so swapping
      // two arguments here would still compile but bind the wrong option.
      return new FilterTransfersBinding((RadioGroup) rootView, firstRadioButton,
          fourthRadioButton, secondRadioButton, thirdRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
