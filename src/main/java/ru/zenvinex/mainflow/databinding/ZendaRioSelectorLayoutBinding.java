/*
 * Binds a RecyclerView and a TextView under a layout whose root must be a ConstraintLayout. The
 * inflate overloads create the layout, optionally add it to a parent, and pass the root to bind.
 * bind finds both children in order and throws with the resource name of the first one missing.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import booking.flow2.LayoutIds;
import booking.flow2.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ZendaRioSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final TextView emptyText;

  private ZendaRioSelectorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView optionsList, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.optionsList = optionsList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZendaRioSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZendaRioSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params without attaching it. The addView
    // below runs only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.online_registration_selector_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZendaRioSelectorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Example: if optionsList is found but emptyText is not, id ends at ViewIds.empty_text and the
    // message names that resource.
    missingId: {
      id = ViewIds.options_list;
      RecyclerView optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }

      id = ViewIds.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root of another type throws ClassCastException only
      // once both children have been found.
      return new ZendaRioSelectorLayoutBinding((ConstraintLayout) rootView, optionsList, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
