/*
 * Binds one legend row, a linear layout whose three text views hold the seat sample, its title and
 * its price. bind looks them up in that order and stops at the first one that is missing.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seatselection.R;

/** Binds a seat map legend row (layout seat_map_legend_row): the seat sample, its title and price. */
public final class CyroviaSeatMapLegendRowNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView seat;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView price;

  private CyroviaSeatMapLegendRowNewBinding(@NonNull LinearLayout rootView, @NonNull TextView seat,
      @NonNull TextView title, @NonNull TextView price) {
    this.rootView = rootView;
    this.seat = seat;
    this.title = title;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyroviaSeatMapLegendRowNewBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being searched, so after a failed lookup it names the view
    // that was missing.
    int id = R.id.legend_row_seat;
    TextView seat = ViewBindings.findChildViewById(rootView, id);
    if (seat != null) {
      id = R.id.legend_row_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = R.id.legend_row_price;
        TextView price = ViewBindings.findChildViewById(rootView, id);
        if (price != null) {
          // The root must be a LinearLayout, or this cast throws.
          return new CyroviaSeatMapLegendRowNewBinding((LinearLayout) rootView, seat, title, price);
        }
      }
    }
    // Reached only when a lookup failed. For example, with the seat and title found but no price,
    // id is legend_row_price and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
