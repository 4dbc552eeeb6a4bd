/*
 * Binds a flight-info layout with texts, an icon, a FlexboxLayout, a trip count, a directions text
 * and an itinerary control. inflate adds the layout's views into the given parent and binds on
 * that parent, which then serves as the root. bind checks nine IDs in a fixed order and builds the
 * binding only when every one resolves. Otherwise it throws, naming the first missing ID.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ViewOrderFlightInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView acrossTripsCount;

  @NonNull
  public final TextView directionsEnd;

  /**
   * Typed as plain View, so any view class under btn_itinerary_more satisfies bind without a
   * narrower cast.
   */
  @NonNull
  public final View btnItineraryMore;

  private ViewOrderFlightInfoBinding(@NonNull View rootView, @NonNull TextView firstText,
      @NonNull ImageView icon, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull FlexboxLayout tagsLayout, @NonNull TextView fourthText,
      @NonNull TextView acrossTripsCount, @NonNull TextView directionsEnd,
      @NonNull View btnItineraryMore) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.icon = icon;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.tagsLayout = tagsLayout;
    this.fourthText = fourthText;
    this.acrossTripsCount = acrossTripsCount;
    this.directionsEnd = directionsEnd;
    this.btnItineraryMore = btnItineraryMore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderFlightInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime check despite the annotation; a null parent throws with the message "parent"
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate attaches the views to parent, and bind below then looks
    // beneath parent for them.
    inflater.inflate(LayoutIds.view_order_flight_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderFlightInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // Example: if the first four IDs resolve but tags_layout does not, the error names
      // tags_layout and the remaining four IDs are not searched.
      id = ViewIds.flight_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.flight_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.flight_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.flight_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ViewIds.tags_layout;
      // The result is cast to FlexboxLayout at this assignment, so a different view class under
      // tags_layout throws ClassCastException here.
      FlexboxLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = ViewIds.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ViewIds.across_trips_count;
      TextView acrossTripsCount = ViewBindings.findChildViewById(rootView, id);
      if (acrossTripsCount == null) {
        break missingId;
      }

      id = ViewIds.directions_end;
      TextView directionsEnd = ViewBindings.findChildViewById(rootView, id);
      if (directionsEnd == null) {
        break missingId;
      }

      id = ViewIds.btn_itinerary_more;
      // No narrowing cast is needed because the field is a plain View.
      View btnItineraryMore = ViewBindings.findChildViewById(rootView, id);
      if (btnItineraryMore == null) {
        break missingId;
      }

      return new ViewOrderFlightInfoBinding(rootView, firstText, icon, secondText, thirdText,
          tagsLayout, fourthText, acrossTripsCount, directionsEnd, btnItineraryMore);
    }
    // id holds the ID that broke out of the block, so the message names exactly the first absent
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
