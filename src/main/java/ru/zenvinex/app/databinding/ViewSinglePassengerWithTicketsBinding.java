/*
 * Binds a passenger row with a tickets icon, whose views are added into a caller's container that
 * then acts as the root. inflate attaches the layout to parent and calls bind on parent, which
 * checks three children in order and throws on the first one missing.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ViewSinglePassengerWithTicketsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView text;

  @NonNull
  public final AppCompatImageView iconSecond;

  private ViewSinglePassengerWithTicketsBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imageView, @NonNull TextView textView,
      @NonNull AppCompatImageView imageView2) {
    this.rootView = rootView;
    this.icon = imageView;
    this.text = textView;
    this.iconSecond = imageView2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSinglePassengerWithTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because it receives the inflated views and becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.viewSinglePassengerWithTickets, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSinglePassengerWithTicketsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is icon, text, iconSecond; for example, a layout lacking only the
      // ticketsIcon view passes the first two checks and fails with ticketsIcon in the message.
      id = ViewIds.passengerIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon != null) {
        id = ViewIds.passengerText;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text != null) {
          id = ViewIds.ticketsIcon;
          AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
          if (iconSecond != null) {
            return new ViewSinglePassengerWithTicketsBinding(rootView, icon, text, iconSecond);
          }
        }
      }
      break missingId;
    }
    // Reached only after a failed lookup, since every success path returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
