/*
 * Wraps the specified-baggage item layout: a separator, title, subtitle, icon, price and status
 * inside a ConstraintLayout root. Either inflate overload inflates the layout detached, adds it to
 * the parent only when asked, and passes the root to bind. bind checks six children in declaration
 * order and returns the holder only when all six exist; otherwise it reports the first missing id
 * through a NullPointerException.
 */
package ru.zenvinex.feature_cyrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CyroviaItemSpecifiedBaggageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  private CyroviaItemSpecifiedBaggageBinding(@NonNull ConstraintLayout root,
      @NonNull View separator, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView icon, @NonNull TextView priceText, @NonNull TextView statusText) {
    this.root = root;
    this.separator = separator;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.priceText = priceText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CyroviaItemSpecifiedBaggageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyroviaItemSpecifiedBaggageBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, then calling addView separately, means the returned
    // binding always wraps the item's own root, whether or not it was attached.
    View root = inflater.inflate(LayoutIds.cyrovia_item_specified_baggage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyroviaItemSpecifiedBaggageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, and the first one that fails decides the reported id. If
    // both icon and price_text are missing, for example, the message names icon.
    missingId: {
      id = ViewIds.separator;
      // The separator is kept as a plain View, so no cast is needed and any view type under this
      // id is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.specified_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This id is also used by the not-specified baggage binding. Each binding searches only
      // inside the root it is given, so the two layouts do not interfere.
      id = ViewIds.baggage_description;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.specified_status;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Every child is non-null at this point, which keeps the @NonNull fields true. The root cast
      // still needs a ConstraintLayout at the top of the layout.
      return new CyroviaItemSpecifiedBaggageBinding((ConstraintLayout) rootView, separator,
          titleText, subtitleText, icon, priceText, statusText);
    }
    // Reached only through a break, so id is always the one whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
