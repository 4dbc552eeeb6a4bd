/*
 * Gives typed access to the eighteen child views of the railway segment item layout, whose root is
 * a ConstraintLayout. Both inflate overloads funnel into bind. bind resolves each child by its
 * PaymentViewIds entry in a fixed order and builds the binding only once every lookup has
 * succeeded. The fields are final and set once in the private constructor, so an instance always
 * refers to the views of the single tree it was made from. Binding a different root yields a new
 * instance.
 */
package ru.zenvinex.paymentdetails.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import resources.LayoutIds;
import resources.PaymentViewIds;

import ru.zenvinex.core.android.views.TagLabelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPaymentDetailsRailwaySegmentBinding implements ViewBinding {
  /**
   * This is the root of the item. It is kept private and exposed through getRoot, which hands it
   * out already typed as a ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final TextView stationText;

  @NonNull
  public final TextView trainText;

  @NonNull
  public final TextView numberText;

  /**
   * This is a TagLabelView rather than a TextView. bind casts the found view to this type, so a
   * layout that uses another class at this ID throws ClassCastException.
   */
  @NonNull
  public final TagLabelView firstTagLabel;

  /**
   * A second ConstraintLayout, looked up beneath the root in the same way as the text children.
   */
  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final TextView priceText;

  /**
   * A MaterialCardView child. It is the eleventh lookup in bind.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView extraTwoText;

  @NonNull
  public final TextView seatText;

  @NonNull
  public final TextView classText;

  @NonNull
  public final TagLabelView secondTagLabel;

  /**
   * The parameter order must match the order in which bind passes the found views. Swapping two
   * TextView arguments still compiles but wires the wrong view to a field.
   */
  private ItemPaymentDetailsRailwaySegmentBinding(@NonNull ConstraintLayout root,
      @NonNull TextView headerText, @NonNull TextView timeText, @NonNull TextView durationText,
      @NonNull TextView arrivalText, @NonNull TextView stationText, @NonNull TextView trainText,
      @NonNull TextView numberText, @NonNull TagLabelView firstTagLabel,
      @NonNull ConstraintLayout detailsLayout, @NonNull TextView priceText,
      @NonNull MaterialCardView cardView, @NonNull TextView detailText, @NonNull TextView noteText,
      @NonNull TextView extraText, @NonNull TextView extraTwoText, @NonNull TextView seatText,
      @NonNull TextView classText, @NonNull TagLabelView secondTagLabel) {
    this.root = root;
    this.headerText = headerText;
    this.timeText = timeText;
    this.durationText = durationText;
    this.arrivalText = arrivalText;
    this.stationText = stationText;
    this.trainText = trainText;
    this.numberText = numberText;
    this.firstTagLabel = firstTagLabel;
    this.detailsLayout = detailsLayout;
    this.priceText = priceText;
    this.cardView = cardView;
    this.detailText = detailText;
    this.noteText = noteText;
    this.extraText = extraText;
    this.extraTwoText = extraTwoText;
    this.seatText = seatText;
    this.classText = classText;
    this.secondTagLabel = secondTagLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPaymentDetailsRailwaySegmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root carries no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentDetailsRailwaySegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so LayoutInflater returns the
    // inflated root itself rather than the parent, and bind needs that root as its argument.
    // Attaching happens below with addView, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_payment_details_railway_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentDetailsRailwaySegmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with a single
    // break. A full pass returns from inside the block and never reaches the throw.
    missingId: {
      id = PaymentViewIds.railway_header_text;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = PaymentViewIds.railway_time_text;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = PaymentViewIds.railway_duration_text;
      TextView durationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = PaymentViewIds.railway_arrival_text;
      TextView arrivalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      id = PaymentViewIds.railway_station_text;
      TextView stationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stationText == null) {
        break missingId;
      }

      id = PaymentViewIds.railway_train_text;
      TextView trainText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trainText == null) {
        break missingId;
      }

      id = PaymentViewIds.railway_number_text;
      TextView numberText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = PaymentViewIds.railway_first_tag_label;
      TagLabelView firstTagLabel = (TagLabelView) ViewBindings.findChildViewById(rootView, id);
      if (firstTagLabel == null) {
        break missingId;
      }

      id = PaymentViewIds.railway_details_layout;
      ConstraintLayout detailsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = PaymentViewIds.railway_price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // Worked case: if this card is absent, the ten lookups above have already succeeded and id
      // now equals railway_card_view. The seven lookups below are never attempted, so the error
      // names only this first gap.
      id = PaymentViewIds.railway_card_view;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = PaymentViewIds.railway_detail_text;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = PaymentViewIds.railway_note_text;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = PaymentViewIds.railway_extra_text;
      TextView extraText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = PaymentViewIds.railway_extra_two_text;
      TextView extraTwoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (extraTwoText == null) {
        break missingId;
      }

      id = PaymentViewIds.railway_seat_text;
      TextView seatText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seatText == null) {
        break missingId;
      }

      id = PaymentViewIds.railway_class_text;
      TextView classText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (classText == null) {
        break missingId;
      }

      id = PaymentViewIds.railway_second_tag_label;
      TagLabelView secondTagLabel = (TagLabelView) ViewBindings.findChildViewById(rootView, id);
      if (secondTagLabel == null) {
        break missingId;
      }

      // This line is reached only when all eighteen lookups returned non-null. The root cast
      // assumes the layout's top element is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemPaymentDetailsRailwaySegmentBinding((ConstraintLayout) rootView, headerText,
          timeText, durationText, arrivalText, stationText, trainText, numberText, firstTagLabel,
          detailsLayout, priceText, cardView, detailText, noteText, extraText, extraTwoText,
          seatText, classText, secondTagLabel);
    }
    // getResourceName turns the numeric ID back into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
