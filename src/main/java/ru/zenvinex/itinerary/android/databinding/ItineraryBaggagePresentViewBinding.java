/*
 * Binds a baggage layout whose LinearLayout root holds two text views, exposed as firstText and
 * secondText. An instance comes from inflate followed by bind, or from bind alone. bind checks the
 * two IDs in order and throws NullPointerException with the resource name of the first one
 * missing, so neither field is ever null.
 */
package ru.zenvinex.itinerary.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import itineraryresources.ItineraryLayoutIds;
import itineraryresources.ItineraryViewIds;

public final class ItineraryBaggagePresentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private ItineraryBaggagePresentViewBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootLayout = rootLayout;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItineraryBaggagePresentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the view is inflated on its own and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItineraryBaggagePresentViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. Attaching happens below and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(ItineraryLayoutIds.itineraryBaggagePresentView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItineraryBaggagePresentViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported below.
    int id;
    // Order matters for the message: if both texts are missing, only baggageFirstText is reported,
    // because the block is left at the first failed check.
    missingId: {
      id = ItineraryViewIds.baggageFirstText;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ItineraryViewIds.baggageSecondText;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItineraryBaggagePresentViewBinding((LinearLayout) rootView, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
