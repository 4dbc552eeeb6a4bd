/*
 * Binds a flight information view whose layout has a ConstraintLayout at its root. inflate builds
 * the view tree, optionally adds it to a parent, and passes the new root to bind. bind finds a
 * title, icon, barrier and five further text views under that root and exposes the root a second
 * time as containerLayout. Any view not found stops binding with an exception naming it, and a
 * root that is not a ConstraintLayout fails with a ClassCastException.
 */
package ru.zenvinex.core.widets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.Ids;
import res.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewFlightInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  /**
   * The same object as rootView; getRoot and this field return one instance.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView acrossTripsCount;

  @NonNull
  public final TextView directionsEnd;

  private ViewFlightInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull ImageView iconView, @NonNull ConstraintLayout containerLayout,
      @NonNull Barrier barrier, @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView acrossTripsCount,
      @NonNull TextView directionsEnd) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.containerLayout = containerLayout;
    this.barrier = barrier;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.acrossTripsCount = acrossTripsCount;
    this.directionsEnd = directionsEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFlightInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view with no parent; layout parameters are then not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFlightInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root; passing
    // parent still lets the inflater build layout parameters suited to that parent.
    View root = inflater.inflate(Layouts.viewFlightInfo, parent, false);
    // Attaching is done by hand so that root, not parent, is bound; attachToParent true with a
    // null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFlightInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.flightTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = Ids.flightIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root view itself is exposed as the container layout
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // The cast above runs before this lookup, so a root of another type fails before any further
      // ID is checked; title and icon have already been found by then.
      id = Ids.flightBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = Ids.firstText;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = Ids.secondText;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = Ids.thirdText;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = Ids.acrossTripsCount;
      TextView acrossTripsCount = ViewBindings.findChildViewById(rootView, id);
      if (acrossTripsCount == null) {
        break missingId;
      }

      id = Ids.directionsEnd;
      TextView directionsEnd = ViewBindings.findChildViewById(rootView, id);
      if (directionsEnd == null) {
        break missingId;
      }

      return new ViewFlightInfoBinding((ConstraintLayout) rootView, titleView, iconView,
          containerLayout, barrier, firstTextView, secondTextView, thirdTextView,
          acrossTripsCount, directionsEnd);
    }
    // For example, if every view through thirdText is found but acrossTripsCount is not, id equals
    // Ids.acrossTripsCount and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
