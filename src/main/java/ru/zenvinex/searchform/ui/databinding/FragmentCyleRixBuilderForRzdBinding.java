/*
 * Exposes the rzd variant of the passenger group screen as typed fields, with a LinearLayout root
 * holding three counter views, a button, a switch and a title text. Both inflate overloads inflate
 * the layout without attaching it, add it to the parent only on request, and hand the new root to
 * bind. bind fills every field or throws naming the first absent ID.
 */
package ru.zenvinex.searchform.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.zenvinex.searchform.ui.view.SearchFormPassengersCounterView;

import searchform.R;

/**
 * Same shape as FragmentCyleRixBuilderBinding but inflates
 * fragment_travel_group_builder_for_rzd. Both bind the same six IDs, so an ID renamed in one
 * layout breaks only that binding, at bind time.
 */
public final class FragmentCyleRixBuilderForRzdBinding implements ViewBinding {
  /**
   * Holds the inflated root cast to LinearLayout; a root of a different class fails in bind with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchFormPassengersCounterView adultsCounterView;

  @NonNull
  public final Button button;

  @NonNull
  public final SearchFormPassengersCounterView childrenCounterView;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final SearchFormPassengersCounterView infantsCounterView;

  @NonNull
  public final TextView titleView;

  private FragmentCyleRixBuilderForRzdBinding(@NonNull LinearLayout rootView,
      @NonNull SearchFormPassengersCounterView adultsCounterView, @NonNull Button button,
      @NonNull SearchFormPassengersCounterView childrenCounterView,
      @NonNull SwitchCompat toggleSwitch,
      @NonNull SearchFormPassengersCounterView infantsCounterView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.adultsCounterView = adultsCounterView;
    this.button = button;
    this.childrenCounterView = childrenCounterView;
    this.toggleSwitch = toggleSwitch;
    this.infantsCounterView = infantsCounterView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCyleRixBuilderForRzdBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view whose layout attributes are not converted to layout parameters,
    // since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCyleRixBuilderForRzdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's layout parameters; the literal false keeps the
    // inflater from attaching, so attachment happens at most once, below.
    View root = inflater.inflate(R.layout.fragment_travel_group_builder_for_rzd, parent, false);
    // When attachToParent is true, parent must be non-null or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root, not parent, is bound, so views already in parent are never searched.
    return bind(root);
  }

  @NonNull
  public static FragmentCyleRixBuilderForRzdBinding bind(@NonNull View rootView) {
    int id;
    // id stays set to the last ID tried, so a break carries the failing ID to the throw.
    missingId: {
      id = R.id.adults_counter_view;
      // A view with this ID but of another class causes ClassCastException from the generic lookup
      // rather than the missing-view error.
      SearchFormPassengersCounterView adultsCounterView = ViewBindings.findChildViewById(rootView, id);
      if (adultsCounterView == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.children_counter_view;
      SearchFormPassengersCounterView childrenCounterView = ViewBindings.findChildViewById(rootView, id);
      if (childrenCounterView == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.infants_counter_view;
      SearchFormPassengersCounterView infantsCounterView = ViewBindings.findChildViewById(rootView, id);
      if (infantsCounterView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only once all six lookups have found views.
      return new FragmentCyleRixBuilderForRzdBinding((LinearLayout) rootView,
          adultsCounterView, button, childrenCounterView, toggleSwitch, infantsCounterView,
          titleView);
    }
    // For example, if adults_counter_view is missing, the first lookup breaks at once and the
    // message names that ID without checking the other five.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
