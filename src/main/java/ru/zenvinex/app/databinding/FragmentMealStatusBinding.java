/*
 * Binds the five children of the meal-status layout to typed fields: an image, three text views
 * and a linear layout. inflate builds the tree from LayoutIds.fragmentMealStatus and hands it to
 * bind, which checks each ID in order and throws at the first absent one, naming it. The IDs
 * mealImage, subtitleText and detailsText are the same ones FragmentMealBinding reads, so each of
 * the two layouts must define them.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import app.resources.LayoutIds;

public final class FragmentMealStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusSubtitle;

  @NonNull
  public final TextView statusDetails;

  /**
   * Private: the only caller is bind, after every lookup has returned non-null.
   */
  private FragmentMealStatusBinding(@NonNull FrameLayout rootView, @NonNull ImageView statusImage,
      @NonNull TextView statusTitle, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusSubtitle, @NonNull TextView statusDetails) {
    this.rootView = rootView;
    this.statusImage = statusImage;
    this.statusTitle = statusTitle;
    this.statusLayout = statusLayout;
    this.statusSubtitle = statusSubtitle;
    this.statusDetails = statusDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealStatusBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent serves only to build the root's LayoutParams here; the explicit addView below does
    // the attaching.
    View root = inflater.inflate(LayoutIds.fragmentMealStatus, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealStatusBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Breaking out keeps in id the ID that failed, which the code after the block turns into a
    // name.
    missingId: {
      // The field is named statusImage but read from ViewIds.mealImage, the same ID
      // FragmentMealBinding uses for its image.
      id = ViewIds.mealImage;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = ViewIds.statusTitle;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = ViewIds.statusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView statusSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (statusSubtitle == null) {
        break missingId;
      }

      id = ViewIds.detailsText;
      TextView statusDetails = ViewBindings.findChildViewById(rootView, id);
      if (statusDetails == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new FragmentMealStatusBinding((FrameLayout) rootView, statusImage, statusTitle,
          statusLayout, statusSubtitle, statusDetails);
    }
    // Only reached through a break. getResourceName gives the package:type/entry name of the
    // missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
