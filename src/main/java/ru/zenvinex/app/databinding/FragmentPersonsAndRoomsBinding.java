/*
 * Binds the fragment_persons_and_rooms layout, rooted in a LinearLayout, to three
 * PassengersCounterView counters, a rooms label and an apply button. Either inflate method feeds
 * the inflated root to bind. bind checks five ids in order and either builds the binding or throws
 * for the first absent view.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.views.PassengersCounterView;

public final class FragmentPersonsAndRoomsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PassengersCounterView adultsCounter;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final PassengersCounterView childrenCounter;

  @NonNull
  public final TextView roomsLabel;

  @NonNull
  public final PassengersCounterView infantsCounter;

  /**
   * Reached only from bind once all five views are found, so every field is non-null for the
   * binding's whole life.
   */
  private FragmentPersonsAndRoomsBinding(@NonNull LinearLayout rootView,
      @NonNull PassengersCounterView adultsCounter, @NonNull Button applyButton,
      @NonNull PassengersCounterView childrenCounter, @NonNull TextView roomsLabel,
      @NonNull PassengersCounterView infantsCounter) {
    this.rootView = rootView;
    this.adultsCounter = adultsCounter;
    this.applyButton = applyButton;
    this.childrenCounter = childrenCounter;
    this.roomsLabel = roomsLabel;
    this.infantsCounter = infantsCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonsAndRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonsAndRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root rather than the
    // parent, which bind relies on.
    View root = inflater.inflate(LayoutIds.fragment_persons_and_rooms, parent, false);
    // Calls addView on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonsAndRoomsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Breaking out of this block skips the return and lands on the throw, so only a completed
    // lookup chain builds a binding.
    missingId: {
      id = ViewIds.adults_counter;
      PassengersCounterView adultsCounter = ViewBindings.findChildViewById(rootView, id);
      if (adultsCounter == null) {
        break missingId;
      }

      id = ViewIds.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = ViewIds.children_counter;
      PassengersCounterView childrenCounter = ViewBindings.findChildViewById(rootView, id);
      if (childrenCounter == null) {
        break missingId;
      }

      id = ViewIds.rooms_label;
      TextView roomsLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomsLabel == null) {
        break missingId;
      }

      id = ViewIds.infants_counter;
      PassengersCounterView infantsCounter = ViewBindings.findChildViewById(rootView, id);
      if (infantsCounter == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayout; another root type throws
      // ClassCastException.
      return new FragmentPersonsAndRoomsBinding((LinearLayout) rootView, adultsCounter, applyButton,
          childrenCounter, roomsLabel, infantsCounter);
    }
    // With both children_counter and infants_counter missing, the break happens at
    // children_counter, so that is the id named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
