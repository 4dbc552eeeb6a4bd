/*
 * Holds typed references to the views of the rate-app fragment layout: a ConstraintLayout root,
 * three plain views and two text views. Both inflate overloads end in bind, and callers that
 * already have an inflated root can call bind directly. bind looks up each required child by ID in
 * a fixed order and stops at the first one missing, turning its ID into a resource name for the
 * thrown NullPointerException. The fields are final and set once in the private constructor.
 */
package ru.zenvinex.rateapp.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import rateappres.RateAppIds;
import rateappres.RateAppLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dismissView;

  @NonNull
  public final View feedbackView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final View starsView;

  @NonNull
  public final TextView titleText;

  private FragmentRateAppBinding(@NonNull ConstraintLayout rootView, @NonNull View dismissView,
      @NonNull View feedbackView, @NonNull View starsView, @NonNull TextView titleText,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.dismissView = dismissView;
    this.feedbackView = feedbackView;
    this.starsView = starsView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attaching is done by hand below, so
    // a true attachToParent with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(RateAppLayouts.fragment_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateAppBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one shared failure path: a break leaves the block with
    // id still holding the ID that was not found.
    missingId: {
      id = RateAppIds.dismissView;
      View dismissView = ViewBindings.findChildViewById(rootView, id);
      if (dismissView == null) {
        break missingId;
      }

      id = RateAppIds.feedbackView;
      View feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = RateAppIds.starsView;
      View starsView = ViewBindings.findChildViewById(rootView, id);
      if (starsView == null) {
        break missingId;
      }

      id = RateAppIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = RateAppIds.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new FragmentRateAppBinding((ConstraintLayout) rootView, dismissView, feedbackView,
          starsView, titleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
