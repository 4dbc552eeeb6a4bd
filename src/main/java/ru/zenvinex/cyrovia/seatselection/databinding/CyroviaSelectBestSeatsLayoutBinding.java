/*
 * Binds the best-seats layout's ConstraintLayout root, ImageView, Barrier and three TextViews to
 * final fields. inflate inflates the layout detached, attaches it only on request, and passes the
 * root to bind. bind casts the root first, then resolves the five child ids in a fixed order. It
 * throws a NullPointerException naming the first id not found, so a binding exists only when every
 * view is present.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seatselection.Ids;
import seatselection.Layouts;

public final class CyroviaSelectBestSeatsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, cast once in bind and passed in twice.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView firstText;

  /**
   * A ConstraintLayout helper, found by id like the other children, so a layout without it fails
   * binding just as a missing text would.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private CyroviaSelectBestSeatsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView imageView, @NonNull TextView firstText,
      @NonNull Barrier barrier, @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.layout = layout;
    this.imageView = imageView;
    this.firstText = firstText;
    this.barrier = barrier;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyroviaSelectBestSeatsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyroviaSelectBestSeatsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; a true attachToParent requires a non-null
    // parent for addView.
    View root = inflater.inflate(Layouts.cyrovia_select_best_seats_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyroviaSelectBestSeatsLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Unlike the files that cast at the end, a root of the wrong type throws a
      // ClassCastException here, before any missing child can be reported.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = Ids.best_seats_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = Ids.best_seats_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // The Barrier is looked up by id like any view, so it must be a child under the root.
      id = Ids.best_seats_barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = Ids.best_seats_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = Ids.best_seats_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      return new CyroviaSelectBestSeatsLayoutBinding((ConstraintLayout) rootView, layout,
          imageView, firstText, barrier, secondText, thirdText);
    }
    // For example, if the image and first text are found but the barrier is not, id is
    // best_seats_barrier and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
