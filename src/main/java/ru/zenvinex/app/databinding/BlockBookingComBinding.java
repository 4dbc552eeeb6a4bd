/*
 * View binding for a layout whose MaterialCardView root holds an icon, a title TextView and a
 * description TextView. inflate inflates unattached, adds the root to the parent only when asked,
 * and passes it to bind. bind resolves the icon, then the title, then the description, and builds
 * the binding once all three are found. When a view is missing, bind throws a NullPointerException
 * whose message carries that view's resource name.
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

import com.google.android.material.card.MaterialCardView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class BlockBookingComBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  private BlockBookingComBinding(@NonNull MaterialCardView root, @NonNull ImageView icon,
      @NonNull TextView titleText, @NonNull TextView descriptionText) {
    this.root = root;
    this.icon = icon;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static BlockBookingComBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_* attributes on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockBookingComBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attachment to a single explicit step; a
    // null parent with attachToParent true throws.
    View root = inflater.inflate(LayoutIds.blockBookingCom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockBookingComBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so a break reports the right view.
    missingId: {
      id = ViewIds.bookingComIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.bookingComTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.bookingComDescriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails here with a ClassCastException, after all
      // lookups have passed.
      return new BlockBookingComBinding((MaterialCardView) rootView, icon, titleText,
          descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
