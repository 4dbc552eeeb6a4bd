/*
 * Keeps direct references to the views of one list item whose root is a CardView, so callers reach
 * its image, content area, action button and two text views without repeated lookups. Both inflate
 * overloads end in bind. bind looks up each required child by id in a fixed order and builds the
 * holder only when all five are found; otherwise it throws, naming the first missing id.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BraraRiaListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view that bind received, cast to CardView, not a child found
   * by id.
   */
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private BraraRiaListItemBinding(@NonNull CardView rootCard,
      @NonNull ImageView imageView, @NonNull ConstraintLayout contentLayout,
      @NonNull Button actionButton, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootCard = rootCard;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static BraraRiaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BraraRiaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null, since
    // addView is called on it.
    View root = inflater.inflate(LayoutIds.braraRiaListItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BraraRiaListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id first, so a break always leaves the id of the view that was just found
    // missing.
    missingId: {
      id = ViewIds.subscriptionImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.subscriptionContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.subscriptionActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.subscriptionTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subscriptionSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast requires the bound view
      // itself to be a CardView.
      return new BraraRiaListItemBinding((CardView) rootView, imageView, contentLayout,
          actionButton, titleText, subtitleText);
    }
    // Example: if only the title view is absent, id still holds ViewIds.subscriptionTitleText, and
    // its resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
