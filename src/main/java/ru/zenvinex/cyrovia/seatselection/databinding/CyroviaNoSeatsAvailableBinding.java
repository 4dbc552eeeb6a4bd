/*
 * Binds the no-seats layout's three TextViews, a Button and an ImageView to final fields under a
 * ConstraintLayout root. The inflate overloads inflate the layout detached, optionally add it to
 * parent, and pass the root to bind. bind checks the five ids in a fixed order and stops at the
 * first null result, turning that id into a resource name in a NullPointerException. Only when all
 * five are found is the root cast and the binding built.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seatselection.Ids;
import seatselection.Layouts;

public final class CyroviaNoSeatsAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView thirdText;

  /**
   * Private; the only caller is bind, after every lookup has succeeded.
   */
  private CyroviaNoSeatsAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull Button button,
      @NonNull ImageView imageView, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.button = button;
    this.imageView = imageView;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyroviaNoSeatsAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, so the caller decides where to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyroviaNoSeatsAvailableBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; a true attachToParent then needs
    // a non-null parent for addView.
    View root = inflater.inflate(Layouts.cyrovia_no_seats_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyroviaNoSeatsAvailableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id already set, skipping the return. The block can only
    // end by returning or breaking.
    missingId: {
      id = Ids.no_seats_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = Ids.no_seats_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = Ids.no_seats_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = Ids.no_seats_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.no_seats_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of the wrong type that is also missing a child
      // reports the missing id, not a ClassCastException.
      return new CyroviaNoSeatsAvailableBinding((ConstraintLayout) rootView, firstText,
          secondText, button, imageView, thirdText);
    }
    // For example, if both texts and the button are found but the image is not, id is
    // no_seats_image and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
