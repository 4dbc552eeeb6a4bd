/*
 * Binds a ScrollView-rooted layout to four required child views. inflate builds it from
 * LayoutIds.fragmentPassengerAndTickets and passes it to bind. bind looks the children up in order
 * and throws naming the first missing id, or else builds the instance through the private
 * constructor.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.passenger_and_tickets_detail.view.PassengerDetailView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPassengerAndTicketsBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type requires that bind is given a ScrollView.
   */
  @NonNull
  private final ScrollView rootScrollView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final PassengerDetailView passengerDetailView;

  /**
   * Filled from ViewIds.contentContainer, so a missing container is reported under that name, not
   * linearContainer.
   */
  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentPassengerAndTicketsBinding(@NonNull ScrollView rootScrollView,
      @NonNull AppBarLayout appBar, @NonNull PassengerDetailView passengerDetailView,
      @NonNull LinearLayout linearContainer, @NonNull MaterialToolbar toolbar) {
    this.rootScrollView = rootScrollView;
    this.appBar = appBar;
    this.passengerDetailView = passengerDetailView;
    this.linearContainer = linearContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  @NonNull
  public static FragmentPassengerAndTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPassengerAndTicketsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; parent only lends LayoutParams here, and
    // attaching happens below.
    View root = inflater.inflate(LayoutIds.fragmentPassengerAndTickets, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the tree stays attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPassengerAndTicketsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup reports that id.
    int id;
    // Breaking out skips the return and leads to the exception; only a full set of four views
    // reaches the constructor.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.passengerDetailView;
      PassengerDetailView passengerDetailView = ViewBindings.findChildViewById(rootView, id);
      if (passengerDetailView == null) {
        break missingId;
      }

      id = ViewIds.contentContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a ScrollView, after all four lookups
      // passed.
      return new FragmentPassengerAndTicketsBinding((ScrollView) rootView, appBar, passengerDetailView,
          linearContainer, toolbar);
    }
    // getResourceName turns the numeric id into its resource name, so a missing toolbar, checked
    // last, is named by ViewIds.toolbar only when the other three were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
