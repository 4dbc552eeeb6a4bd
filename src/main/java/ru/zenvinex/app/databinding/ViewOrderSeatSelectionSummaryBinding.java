/*
 * Binds a seat-selection summary layout: one icon and three text views under one root. inflate
 * adds the layout's views into the given parent and binds on that parent, so the parent is the
 * root. bind resolves four IDs in order and returns a binding with every field set, or throws,
 * naming the first ID it could not find.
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

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ViewOrderSeatSelectionSummaryBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private ViewOrderSeatSelectionSummaryBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.icon = icon;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderSeatSelectionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime check despite the annotation; a null parent throws with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the inflater attaches the new views to parent, so the caller must not
    // add them again.
    inflater.inflate(LayoutIds.view_order_seat_selection_summary, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderSeatSelectionSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // Lookups run seat_icon, seat_first_text, seat_second_text, seat_third_text. If seat_icon is
      // missing, the error names it and no other ID is checked.
      id = ViewIds.seat_icon;
      // The result is cast to ImageView here, so another view class under seat_icon throws
      // ClassCastException, not the missing-view error.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.seat_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.seat_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.seat_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new ViewOrderSeatSelectionSummaryBinding(rootView, icon, firstText, secondText,
          thirdText);
    }
    // id holds the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
