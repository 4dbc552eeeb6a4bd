/*
 * Binds a layout whose root is itself a radio group holding two radio buttons, giving typed access
 * to both. inflate builds the view tree and hands its root to bind. bind finds the two buttons by
 * id and fails with the missing id's resource name if either is absent.
 */
package ru.zenvinex.refund.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.RefundIds;

public final class RefundSheetCancelSeatsBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioGroup cancelSeats;

  @NonNull
  public final RadioButton optionOne;

  @NonNull
  public final RadioButton optionTwo;

  private RefundSheetCancelSeatsBinding(@NonNull RadioGroup rootView,
      @NonNull RadioGroup optionGroup, @NonNull RadioButton optionOne,
      @NonNull RadioButton optionTwo) {
    this.rootView = rootView;
    // rootView and cancelSeats receive the same object, because bind passes the root for both
    // arguments.
    this.cancelSeats = optionGroup;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundSheetCancelSeatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundSheetCancelSeatsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the RadioGroup root that bind expects.
    // A true attachToParent with a null parent throws from addView.
    View root = inflater.inflate(LayoutIds.refundSheetCancelSeats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundSheetCancelSeatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not a RadioGroup fails with
      // ClassCastException rather than with the missing-view message.
      RadioGroup optionGroup = (RadioGroup) rootView;

      // optionOneId is checked first. If both buttons are absent, only optionOneId is reported.
      id = RefundIds.optionOneId;
      RadioButton optionOne = ViewBindings.findChildViewById(rootView, id);
      if (optionOne == null) {
        break missingId;
      }

      id = RefundIds.optionTwoId;
      RadioButton optionTwo = ViewBindings.findChildViewById(rootView, id);
      if (optionTwo == null) {
        break missingId;
      }

      return new RefundSheetCancelSeatsBinding((RadioGroup) rootView, optionGroup, optionOne,
          optionTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
