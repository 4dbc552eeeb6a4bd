/*
 * Gives typed access to the views of the step-one fragment layout, either by inflating that layout
 * or by binding to a view tree that already exists. Both inflate overloads end in bind. bind looks
 * up every required child by id in a fixed order and hands two of the found views to the nested
 * itinerary and passengers shimmer bindings. Only then does it build the holder. A view that
 * cannot be found stops the lookups and raises a NullPointerException naming that view's resource,
 * so a returned instance has every field set.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import booking.flow2.ViewIds;
import booking.flow2.LayoutIds;

import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.mainflow.step1.fares.view.Step1TravelDetailsShimmersView;
import ru.zenvinex.mainflow.step1.payment_summary.view.Step1PaymentDetailsShimmersView;
import ru.zenvinex.paymentdetails.step1.ui.view.Step1PaymentDetailsView;
import ru.zenvinex.views.Step1PersonContactsView;
import ru.zenvinex.views.order.FlightInfoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class Step1FragmentBinding implements ViewBinding {
  /**
   * The inflated root, kept private so callers reach it through getRoot, which returns it typed as
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button button;

  @NonNull
  public final InformationCardView informationCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FlightInfoView flightInfo;

  /**
   * Unlike the view fields, this holds a nested binding: the view found under the itinerary
   * shimmers id, already passed through that binding's bind, so its inner views are reachable as
   * fields of this object.
   */
  @NonNull
  public final Step1ItineraryShimmersLayoutBinding itineraryShimmers;

  /**
   * Also a nested binding, built from the view found under the passengers shimmers id.
   */
  @NonNull
  public final Step1PassengersShimmersLayoutBinding passengersShimmers;

  @NonNull
  public final Step1PaymentDetailsView paymentDetails;

  @NonNull
  public final Step1PaymentDetailsShimmersView paymentDetailsShimmers;

  @NonNull
  public final Step1TravelDetailsShimmersView travelDetailsShimmers;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Step1PersonContactsView personContacts;

  @NonNull
  public final TextView footerText;

  /**
   * Private, so instances come only from bind, which has already looked up every argument; the
   * constructor just stores each reference.
   */
  private Step1FragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull NestedScrollView scrollView, @NonNull Button button,
      @NonNull InformationCardView informationCard, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull FlightInfoView flightInfo,
      @NonNull Step1ItineraryShimmersLayoutBinding itineraryShimmers,
      @NonNull Step1PassengersShimmersLayoutBinding passengersShimmers,
      @NonNull Step1PaymentDetailsView paymentDetails,
      @NonNull Step1PaymentDetailsShimmersView paymentDetailsShimmers,
      @NonNull Step1TravelDetailsShimmersView travelDetailsShimmers,
      @NonNull RecyclerView secondRecyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull Step1PersonContactsView personContacts, @NonNull TextView footerText) {
    this.rootView_ = rootView;
    this.appBar = appBar;
    this.scrollView = scrollView;
    this.button = button;
    this.informationCard = informationCard;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.flightInfo = flightInfo;
    this.itineraryShimmers = itineraryShimmers;
    this.passengersShimmers = passengersShimmers;
    this.paymentDetails = paymentDetails;
    this.paymentDetailsShimmers = paymentDetailsShimmers;
    this.travelDetailsShimmers = travelDetailsShimmers;
    this.secondRecyclerView = secondRecyclerView;
    this.toolbar = toolbar;
    this.personContacts = personContacts;
    this.footerText = footerText;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static Step1FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the root gets layout parameters from parent,
   * then adds it by hand when attachToParent is set; attachToParent true needs a non-null parent
   * because addView is called on it.
   */
  @NonNull
  public static Step1FragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.step1Fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the views below rootView, and
   * assigns the result to a local of the expected class; a view that exists under an id but has
   * another class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static Step1FragmentBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.informationCard;
      InformationCardView informationCard = ViewBindings.findChildViewById(rootView, id);
      if (informationCard == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.flightInfo;
      FlightInfoView flightInfo = ViewBindings.findChildViewById(rootView, id);
      if (flightInfo == null) {
        break missingId;
      }

      // Here the code only checks that this view exists; the nested bind then checks its inner
      // views and throws its own missing-view error naming an inner id, such as the second
      // itinerary shimmer, before any later view of this layout is looked up.
      id = ViewIds.itineraryShimmers;
      View itineraryShimmers = ViewBindings.findChildViewById(rootView, id);
      if (itineraryShimmers == null) {
        break missingId;
      }
      Step1ItineraryShimmersLayoutBinding binding_itineraryShimmers = Step1ItineraryShimmersLayoutBinding.bind(itineraryShimmers);

      id = ViewIds.passengersShimmers;
      View passengersShimmers = ViewBindings.findChildViewById(rootView, id);
      if (passengersShimmers == null) {
        break missingId;
      }
      Step1PassengersShimmersLayoutBinding binding_passengersShimmers = Step1PassengersShimmersLayoutBinding.bind(passengersShimmers);

      id = ViewIds.paymentDetails;
      Step1PaymentDetailsView paymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetails == null) {
        break missingId;
      }

      id = ViewIds.paymentDetailsShimmers;
      Step1PaymentDetailsShimmersView paymentDetailsShimmers = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsShimmers == null) {
        break missingId;
      }

      id = ViewIds.travelDetailsShimmers;
      Step1TravelDetailsShimmersView travelDetailsShimmers = ViewBindings.findChildViewById(rootView, id);
      if (travelDetailsShimmers == null) {
        break missingId;
      }

      id = ViewIds.secondRecyclerView;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.personContacts;
      Step1PersonContactsView personContacts = ViewBindings.findChildViewById(rootView, id);
      if (personContacts == null) {
        break missingId;
      }

      id = ViewIds.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast requires the layout's root to be
      // a CoordinatorLayout.
      return new Step1FragmentBinding((CoordinatorLayout) rootView, appBar, scrollView, button,
          informationCard, recyclerView, titleText, flightInfo, binding_itineraryShimmers,
          binding_passengersShimmers, paymentDetails, paymentDetailsShimmers,
          travelDetailsShimmers, secondRecyclerView, toolbar, personContacts, footerText);
    }
    // For example, if both toolbar and footerText were absent, toolbar is checked first and is the
    // one named; getResourceName turns the int into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
