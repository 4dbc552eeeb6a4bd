/*
 * Binds the fragment_travel_group_builder layout, whose root must be a LinearLayout, exposing
 * three passenger counter views, a button, a switch and a title text. Both inflate overloads
 * create the layout detached, optionally add it to a parent, and pass the new root to bind. bind
 * looks up the six IDs in order and throws on the first one absent, naming it.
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

public final class FragmentCyleRixBuilderBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root; a root of another class makes bind throw
   * ClassCastException after all six lookups succeed.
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

  private FragmentCyleRixBuilderBinding(@NonNull LinearLayout rootView,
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
  public static FragmentCyleRixBuilderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout parameters, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCyleRixBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout parameters are built for it; attaching is always
    // false here and is done by hand below.
    View root = inflater.inflate(R.layout.fragment_travel_group_builder, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // This binds the newly inflated root itself, so views already in parent are not searched.
    return bind(root);
  }

  @NonNull
  public static FragmentCyleRixBuilderBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, and a null lookup jumps out of this block to the throw.
    missingId: {
      id = R.id.adults_counter_view;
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

      // The cast happens only after all six child views are found.
      return new FragmentCyleRixBuilderBinding((LinearLayout) rootView, adultsCounterView,
          button, childrenCounterView, toggleSwitch, infantsCounterView, titleView);
    }
    // The message names the first missing ID; for example, it names toggle_switch when the first
    // three lookups succeed and the fourth returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
