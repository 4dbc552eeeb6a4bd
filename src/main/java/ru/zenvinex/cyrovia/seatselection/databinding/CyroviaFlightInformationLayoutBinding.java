/*
 * Binds the flight information layout: its ConstraintLayout root, a RecyclerView and two
 * MaterialButtons. inflate always inflates detached and adds the root to parent only when
 * attachToParent is true, then hands the new root to bind. bind casts the root to ConstraintLayout
 * and looks up the three children in order. It throws a NullPointerException naming the first id
 * whose lookup returned null.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seatselection.Ids;
import seatselection.Layouts;

public final class CyroviaFlightInformationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind casts rootView and passes it in twice.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  private CyroviaFlightInformationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.layout = layout;
    this.recyclerView = recyclerView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyroviaFlightInformationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyroviaFlightInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below instead of through the inflater, so root is always the
    // inflated view and never the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(Layouts.cyrovia_flight_information_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyroviaFlightInformationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails here with a ClassCastException, before any
      // child lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = Ids.flight_information_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Ids.flight_information_first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = Ids.flight_information_second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new CyroviaFlightInformationLayoutBinding((ConstraintLayout) rootView, layout,
          recyclerView, firstButton, secondButton);
    }
    // id names the first lookup that returned null. For example, if the list is found but the
    // first button is not, the message names flight_information_first_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
