package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import booking.flow2.LayoutIds;
import booking.flow2.ViewIds;

/**
 * Binds six required views inflated into a caller-supplied parent, with parent serving as the
 * root. Every field is non-null once bind returns.
 */
public final class ViewTicketStatusBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView routeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final View ticketInformation;

  private ViewTicketStatusBinding(@NonNull View rootView, @NonNull CardView cardView,
      @NonNull TextView routeText, @NonNull TextView dateText, @NonNull TextView priceText,
      @NonNull ImageView statusIcon, @NonNull View ticketInformation) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.routeText = routeText;
    this.dateText = dateText;
    this.priceText = priceText;
    this.statusIcon = statusIcon;
    this.ticketInformation = ticketInformation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTicketStatusBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, from cardView to ticketInformation, and each one sets id first. The
    // first absent view ends the block, and its id is the one reported.
    missingId: {
      id = ViewIds.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.routeText;
      TextView routeText = ViewBindings.findChildViewById(rootView, id);
      if (routeText == null) {
        break missingId;
      }

      id = ViewIds.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = ViewIds.ticketInformation;
      View ticketInformation = ViewBindings.findChildViewById(rootView, id);
      if (ticketInformation == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. routeText, dateText and priceText share a
      // type, so their argument order must match the constructor.
      return new ViewTicketStatusBinding(rootView, cardView, routeText, dateText, priceText,
          statusIcon, ticketInformation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewTicketStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent", because @NonNull is not checked at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the views to it. bind(parent) then finds them, and
    // parent becomes the root.
    inflater.inflate(LayoutIds.view_ticket_status, parent);
    return bind(parent);
  }
}
