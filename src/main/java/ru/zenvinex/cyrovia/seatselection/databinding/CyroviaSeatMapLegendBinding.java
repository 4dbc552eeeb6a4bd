/*
 * Binds the seat map legend, a frame layout that holds the list of legend rows. Both inflate
 * overloads create the layout without attaching it and add it to the parent only when asked. They
 * then hand the root to bind, which finds the list and fails if it is absent.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seatselection.R;

/** Binds the seat map legend (layout cyrovia_seat_map_legend): the list of its rows. */
public final class CyroviaSeatMapLegendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private CyroviaSeatMapLegendBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyroviaSeatMapLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated detached, so the layout params on its XML root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyroviaSeatMapLegendBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, and adding it by hand
    // afterwards keeps that root as the binding root. A true flag with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.cyrovia_seat_map_legend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyroviaSeatMapLegendBinding bind(@NonNull View rootView) {
    int id = R.id.legend_recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      // getResourceName turns the numeric ID into its package:type/name form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws for any root that is not a FrameLayout.
    return new CyroviaSeatMapLegendBinding((FrameLayout) rootView, recyclerView);
  }
}
