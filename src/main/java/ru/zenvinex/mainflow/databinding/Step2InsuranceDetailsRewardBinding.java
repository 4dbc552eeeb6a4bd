/*
 * Binds the two text views of the step2_insurance_details_reward layout, whose root is a
 * LinearLayout, to typed fields. inflate inflates the layout and calls bind, which finds the views
 * by reward_title and reward_value. If either is absent, bind throws a NullPointerException naming
 * the missing id.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import booking.flow2.LayoutIds;
import booking.flow2.ViewIds;

public final class Step2InsuranceDetailsRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found with ViewIds.reward_title.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Found with ViewIds.reward_value.
   */
  @NonNull
  public final TextView valueView;

  @NonNull
  public static Step2InsuranceDetailsRewardBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = ViewIds.reward_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.reward_value;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root that is not a LinearLayout fails
      // here with ClassCastException.
      return new Step2InsuranceDetailsRewardBinding((LinearLayout) rootView, titleView, valueView);
    }
    // If reward_title is found but reward_value is missing, id equals ViewIds.reward_value here,
    // and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static Step2InsuranceDetailsRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Step2InsuranceDetailsRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching happens below. A true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.step2_insurance_details_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private Step2InsuranceDetailsRewardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView titleView, @NonNull TextView valueView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
