/*
 * Binds a compound view for an order direction whose layout is inflated directly into a
 * caller-supplied parent, so that parent becomes the binding's root. bind first requires twenty
 * segment views, each stored in a final field, and throws on the first one it cannot find. Only
 * after the binding exists does it fill nine further mutable fields with whatever their lookups
 * return, which may be null. Callers can rely on the final fields but must null-check the later
 * ones before use.
 */
package ru.zenvinex.orderslist.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.ids2.FragmentLayouts;
import app.ids2.ViewIds;

public final class ViewOrderDirectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Filled from the id segmentArrivalTimeText, not from an id with the field's own name.
   */
  @NonNull
  public final TextView arrivalTimeText;

  /**
   * Filled from the id compactDurationText.
   */
  @NonNull
  public final TextView durationText;

  @NonNull
  public final Barrier barrier;

  /**
   * Filled from the id segmentDepartureDateText.
   */
  @NonNull
  public final TextView departureDateText;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * Filled from the id segmentDepartureTimeText.
   */
  @NonNull
  public final TextView departureTimeText;

  @NonNull
  public final ConstraintLayout breakLayout;

  @NonNull
  public final ConstraintLayout segmentLayout;

  @NonNull
  public final ConstraintLayout transferLayout;

  @NonNull
  public final ShapeableImageView arrivalIcon;

  @NonNull
  public final ShapeableImageView carrierLogo;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ShapeableImageView departureIcon;

  @NonNull
  public final ShapeableImageView additionalIcon;

  /**
   * Filled from the id infoText, so renaming the layout id means changing bind, not this field.
   */
  @NonNull
  public final TextView carrierText;

  @NonNull
  public final TextView newDayText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /** Views of the order direction row (OrderDirectionView), looked up after the segment views. */
  public TextView directionView;
  /**
   * Like directionView, these fields are neither final nor annotated. bind assigns each one the
   * raw lookup result without a null check, so any of them is null when the layout lacks its id.
   */
  public View layoutLogoSecond;
  public View layoutLogoPlus;
  public ImageView logoFirst;
  public ImageView operatingCarrierLogoFirst;
  public ImageView logoSecond;
  public ImageView operatingCarrierLogoSecond;
  public TextView durationValueText;
  public TextView transferText;

  /**
   * Takes only the twenty required views; the nine optional fields are set by bind after
   * construction.
   */
  private ViewOrderDirectionBinding(@NonNull View rootView, @NonNull TextView arrivalTimeText,
      @NonNull TextView durationText, @NonNull Barrier barrier,
      @NonNull TextView departureDateText, @NonNull View divider, @NonNull View divider2,
      @NonNull View divider3, @NonNull TextView departureTimeText,
      @NonNull ConstraintLayout breakLayout, @NonNull ConstraintLayout segmentLayout,
      @NonNull ConstraintLayout transferLayout, @NonNull ShapeableImageView arrivalIcon,
      @NonNull ShapeableImageView carrierLogo, @NonNull LinearLayout infoLayout,
      @NonNull ShapeableImageView departureIcon, @NonNull ShapeableImageView additionalIcon,
      @NonNull TextView carrierText, @NonNull TextView newDayText,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrivalTimeText = arrivalTimeText;
    this.durationText = durationText;
    this.barrier = barrier;
    this.departureDateText = departureDateText;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.departureTimeText = departureTimeText;
    this.breakLayout = breakLayout;
    this.segmentLayout = segmentLayout;
    this.transferLayout = transferLayout;
    this.arrivalIcon = arrivalIcon;
    this.carrierLogo = carrierLogo;
    this.infoLayout = infoLayout;
    this.departureIcon = departureIcon;
    this.additionalIcon = additionalIcon;
    this.carrierText = carrierText;
    this.newDayText = newDayText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is both the inflation target and the view that bind searches, so a null parent
    // could not produce a binding. It is rejected up front with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflates the layout into the parent and binds the parent itself.
    inflater.inflate(FragmentLayouts.viewOrderDirection, parent);
    // getRoot therefore returns the caller's container rather than a separate inflated view.
    return bind(parent);
  }

  @NonNull
  public static ViewOrderDirectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order runs from segmentArrivalTimeText through titleText, and the exception names
    // the earliest missing id. For example, if both divider2 and titleText are absent, the message
    // names divider2.
    missingId: {
      id = ViewIds.segmentArrivalTimeText;
      TextView arrivalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalTimeText == null) {
        break missingId;
      }

      id = ViewIds.compactDurationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.segmentDepartureDateText;
      TextView departureDateText = ViewBindings.findChildViewById(rootView, id);
      if (departureDateText == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = ViewIds.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = ViewIds.segmentDepartureTimeText;
      TextView departureTimeText = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeText == null) {
        break missingId;
      }

      id = ViewIds.breakLayout;
      ConstraintLayout breakLayout = ViewBindings.findChildViewById(rootView, id);
      if (breakLayout == null) {
        break missingId;
      }

      id = ViewIds.segmentLayout;
      ConstraintLayout segmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentLayout == null) {
        break missingId;
      }

      id = ViewIds.transferLayout;
      ConstraintLayout transferLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferLayout == null) {
        break missingId;
      }

      id = ViewIds.arrivalIcon;
      ShapeableImageView arrivalIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrivalIcon == null) {
        break missingId;
      }

      id = ViewIds.carrierLogo;
      ShapeableImageView carrierLogo = ViewBindings.findChildViewById(rootView, id);
      if (carrierLogo == null) {
        break missingId;
      }

      id = ViewIds.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = ViewIds.departureIcon;
      ShapeableImageView departureIcon = ViewBindings.findChildViewById(rootView, id);
      if (departureIcon == null) {
        break missingId;
      }

      id = ViewIds.additionalIcon;
      ShapeableImageView additionalIcon = ViewBindings.findChildViewById(rootView, id);
      if (additionalIcon == null) {
        break missingId;
      }

      id = ViewIds.infoText;
      TextView carrierText = ViewBindings.findChildViewById(rootView, id);
      if (carrierText == null) {
        break missingId;
      }

      id = ViewIds.newDayText;
      TextView newDayText = ViewBindings.findChildViewById(rootView, id);
      if (newDayText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The binding is built only once all twenty required views have been found. Because the
      // optional lookups come afterwards, a missing optional id never causes an exception.
      ViewOrderDirectionBinding binding = new ViewOrderDirectionBinding(rootView, arrivalTimeText,
          durationText, barrier, departureDateText, divider, divider2, divider3, departureTimeText,
          breakLayout, segmentLayout, transferLayout, arrivalIcon, carrierLogo, infoLayout,
          departureIcon, additionalIcon, carrierText, newDayText, subtitleText, titleText);
      // findChildViewById returns a generic type that is cast to each field's type on assignment.
      // A view of a different class registered under one of these ids therefore throws
      // ClassCastException, while an absent id just leaves the field null.
      binding.directionView = ViewBindings.findChildViewById(rootView, ViewIds.directionView);
      binding.layoutLogoSecond = ViewBindings.findChildViewById(rootView, ViewIds.layoutLogoSecond);
      binding.layoutLogoPlus = ViewBindings.findChildViewById(rootView, ViewIds.layoutLogoPlus);
      binding.logoFirst = ViewBindings.findChildViewById(rootView, ViewIds.logoFirst);
      binding.operatingCarrierLogoFirst = ViewBindings.findChildViewById(rootView, ViewIds.operatingCarrierLogoFirst);
      binding.logoSecond = ViewBindings.findChildViewById(rootView, ViewIds.logoSecond);
      binding.operatingCarrierLogoSecond = ViewBindings.findChildViewById(rootView, ViewIds.operatingCarrierLogoSecond);
      binding.durationValueText = ViewBindings.findChildViewById(rootView, ViewIds.durationValueText);
      binding.transferText = ViewBindings.findChildViewById(rootView, ViewIds.transferText);
      return binding;
    }
    // Reached only by a break out of the labelled block, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
