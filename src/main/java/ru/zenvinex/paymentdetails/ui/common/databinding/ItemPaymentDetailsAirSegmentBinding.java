/*
 * Binds a flight-segment item whose ConstraintLayout root holds two LinearLayouts and twenty-one
 * TextViews, each exposed as a final field. The inflate overloads create the layout and pass its
 * root to bind. bind looks up all twenty-three children in the same order as the constructor's
 * parameters and builds the binding only if every one is present. Otherwise it throws with the
 * resource name of the first missing id.
 */
package ru.zenvinex.paymentdetails.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import paymentdetails.LayoutIds;
import paymentdetails.PaymentViewIds;

public final class ItemPaymentDetailsAirSegmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same view that bind searched for all the children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aircraftText;

  @NonNull
  public final TextView airlineText;

  @NonNull
  public final TextView airportText;

  /**
   * One of only two non-TextView children; the lookup casts to LinearLayout, so a different class
   * under this id throws ClassCastException rather than being reported missing.
   */
  @NonNull
  public final LinearLayout arrivalLayout;

  @NonNull
  public final LinearLayout departureLayout;

  @NonNull
  public final TextView arrivalTimeText;

  @NonNull
  public final TextView baggageText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final TextView classText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView departureTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView fareText;

  @NonNull
  public final TextView flightNumberText;

  @NonNull
  public final TextView gateText;

  @NonNull
  public final TextView layoverText;

  @NonNull
  public final TextView mealText;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final TextView seatText;

  @NonNull
  public final TextView stopsText;

  @NonNull
  public final TextView terminalText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView terminalInfoText;

  /**
   * Twenty-three views arrive positionally and twenty-one of them share the TextView type. The
   * order of arguments in bind's constructor call is the only thing tying each field to its id,
   * and a swap there would compile unnoticed.
   */
  private ItemPaymentDetailsAirSegmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aircraftText, @NonNull TextView airlineText, @NonNull TextView airportText,
      @NonNull LinearLayout arrivalLayout, @NonNull LinearLayout departureLayout,
      @NonNull TextView arrivalTimeText,
      @NonNull TextView baggageText, @NonNull TextView cityText, @NonNull TextView classText,
      @NonNull TextView dateText,
      @NonNull TextView departureTimeText, @NonNull TextView durationText,
      @NonNull TextView fareText, @NonNull TextView flightNumberText, @NonNull TextView gateText,
      @NonNull TextView layoverText, @NonNull TextView mealText, @NonNull TextView notesText,
      @NonNull TextView seatText, @NonNull TextView stopsText, @NonNull TextView terminalText,
      @NonNull TextView timeText, @NonNull TextView terminalInfoText) {
    this.rootView = rootView;
    this.aircraftText = aircraftText;
    this.airlineText = airlineText;
    this.airportText = airportText;
    this.arrivalLayout = arrivalLayout;
    this.departureLayout = departureLayout;
    this.arrivalTimeText = arrivalTimeText;
    this.baggageText = baggageText;
    this.cityText = cityText;
    this.classText = classText;
    this.dateText = dateText;
    this.departureTimeText = departureTimeText;
    this.durationText = durationText;
    this.fareText = fareText;
    this.flightNumberText = flightNumberText;
    this.gateText = gateText;
    this.layoverText = layoverText;
    this.mealText = mealText;
    this.notesText = notesText;
    this.seatText = seatText;
    this.stopsText = stopsText;
    this.terminalText = terminalText;
    this.timeText = timeText;
    this.terminalInfoText = terminalInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentDetailsAirSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentDetailsAirSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is a separate step that requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.itemPaymentDetailsAirSegment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentDetailsAirSegmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups follow the constructor's order, so the exception names the earliest absent id.
    // For example, if layoverText and seatText are both missing, the message names layoverText,
    // because it is checked first.
    missingId: {
      id = PaymentViewIds.aircraftText;
      TextView aircraftText = ViewBindings.findChildViewById(rootView, id);
      if (aircraftText == null) {
        break missingId;
      }

      id = PaymentViewIds.airlineText;
      TextView airlineText = ViewBindings.findChildViewById(rootView, id);
      if (airlineText == null) {
        break missingId;
      }

      id = PaymentViewIds.airportText;
      TextView airportText = ViewBindings.findChildViewById(rootView, id);
      if (airportText == null) {
        break missingId;
      }

      // Both layouts are looked up before arrivalTimeText, so a missing layout is reported ahead
      // of any missing time text.
      id = PaymentViewIds.arrivalLayout;
      LinearLayout arrivalLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLayout == null) {
        break missingId;
      }

      id = PaymentViewIds.departureLayout;
      LinearLayout departureLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureLayout == null) {
        break missingId;
      }

      id = PaymentViewIds.arrivalTimeText;
      TextView arrivalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeText == null) {
        break missingId;
      }

      id = PaymentViewIds.baggageText;
      TextView baggageText = ViewBindings.findChildViewById(rootView, id);
      if (baggageText == null) {
        break missingId;
      }

      id = PaymentViewIds.cityText;
      TextView cityText = ViewBindings.findChildViewById(rootView, id);
      if (cityText == null) {
        break missingId;
      }

      id = PaymentViewIds.classText;
      TextView classText = ViewBindings.findChildViewById(rootView, id);
      if (classText == null) {
        break missingId;
      }

      id = PaymentViewIds.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = PaymentViewIds.departureTimeText;
      TextView departureTimeText = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeText == null) {
        break missingId;
      }

      id = PaymentViewIds.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = PaymentViewIds.fareText;
      TextView fareText = ViewBindings.findChildViewById(rootView, id);
      if (fareText == null) {
        break missingId;
      }

      id = PaymentViewIds.flightNumberText;
      TextView flightNumberText = ViewBindings.findChildViewById(rootView, id);
      if (flightNumberText == null) {
        break missingId;
      }

      id = PaymentViewIds.gateText;
      TextView gateText = ViewBindings.findChildViewById(rootView, id);
      if (gateText == null) {
        break missingId;
      }

      id = PaymentViewIds.layoverText;
      TextView layoverText = ViewBindings.findChildViewById(rootView, id);
      if (layoverText == null) {
        break missingId;
      }

      id = PaymentViewIds.mealText;
      TextView mealText = ViewBindings.findChildViewById(rootView, id);
      if (mealText == null) {
        break missingId;
      }

      id = PaymentViewIds.notesText;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = PaymentViewIds.seatText;
      TextView seatText = ViewBindings.findChildViewById(rootView, id);
      if (seatText == null) {
        break missingId;
      }

      id = PaymentViewIds.stopsText;
      TextView stopsText = ViewBindings.findChildViewById(rootView, id);
      if (stopsText == null) {
        break missingId;
      }

      id = PaymentViewIds.terminalText;
      TextView terminalText = ViewBindings.findChildViewById(rootView, id);
      if (terminalText == null) {
        break missingId;
      }

      id = PaymentViewIds.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The last lookup; once it succeeds, construction can no longer fail except through the root
      // cast below.
      id = PaymentViewIds.terminalInfoText;
      TextView terminalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (terminalInfoText == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException
      // even after every child was found.
      return new ItemPaymentDetailsAirSegmentBinding((ConstraintLayout) rootView, aircraftText,
          airlineText, airportText, arrivalLayout, departureLayout, arrivalTimeText, baggageText,
          cityText, classText, dateText, departureTimeText, durationText, fareText,
          flightNumberText, gateText, layoverText, mealText, notesText, seatText, stopsText,
          terminalText, timeText, terminalInfoText);
    }
    // If the id has no resource name, getResourceName throws Resources.NotFoundException instead
    // of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
