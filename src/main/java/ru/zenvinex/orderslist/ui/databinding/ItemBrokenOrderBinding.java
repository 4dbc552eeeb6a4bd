/*
 * Wraps an inflated order card layout and keeps direct references to its title, price and icon
 * views, so callers do not repeat view lookups. Both inflate methods end in bind. bind looks up
 * each required child by id and either builds the binding or throws a NullPointerException that
 * names the first missing id.
 */
package ru.zenvinex.orderslist.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orderslist.OrderListIds;
import orderslist.OrderListLayouts;

public final class ItemBrokenOrderBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final ImageView iconView;

  private ItemBrokenOrderBinding(@NonNull CardView root, @NonNull TextView titleView,
      @NonNull TextView priceView, @NonNull ImageView iconView) {
    this.root = root;
    this.titleView = titleView;
    this.priceView = priceView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemBrokenOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrokenOrderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the view; the view is added by
    // hand below, so a true attachToParent needs a non-null parent or addView fails.
    View root = inflater.inflate(OrderListLayouts.itemBrokenOrder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrokenOrderBinding bind(@NonNull View rootView) {
    // Always holds the id of the current lookup, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = OrderListIds.titleView;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when nothing matches.
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = OrderListIds.priceView;
      TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = OrderListIds.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new ItemBrokenOrderBinding((CardView) rootView, titleView, priceView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
