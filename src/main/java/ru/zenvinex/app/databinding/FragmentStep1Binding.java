/*
 * Gives typed access to the views of the first step's fragment layout. Both inflate overloads
 * build the tree from LayoutIds.fragmentStep1 and pass its top view to bind. bind looks up each
 * required descendant by its ViewIds entry and hands the results to a private constructor, which
 * keeps them in public final fields. The error block and both shimmer blocks are kept as nested
 * bindings over their found views, not as plain views. If any required view is absent, bind throws
 * before any binding object exists.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.EmptyPageView;
import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.core.widets.databinding.BlockCommonErrorBinding;
import ru.zenvinex.core.widets.databinding.LayoutStep1BookingShimmersBinding;
import ru.zenvinex.core.widets.databinding.LayoutStep1TariffsShimmersBinding;
import ru.zenvinex.paymentdetails.step1.ui.view.Step1PaymentDetailsView;
import ru.zenvinex.views.Step1PersonContactsView;
import ru.zenvinex.views.order.FlightInfoView;

/**
 * Objects come only from bind through the private constructor, so every field is set once and
 * never changes afterwards.
 */
public final class FragmentStep1Binding implements ViewBinding {
  /**
   * The layout's top view is kept private and reached through getRoot, which returns it already
   * typed as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Holds the included error block's own binding rather than its View, so the block's inner views
   * are reached through this object.
   */
  @NonNull
  public final BlockCommonErrorBinding commonErrorBinding;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LayoutStep1BookingShimmersBinding bookingShimmersBinding;

  @NonNull
  public final Button button;

  @NonNull
  public final InformationCardView informationCardView;

  @NonNull
  public final FlightInfoView flightInfoView;

  @NonNull
  public final EmptyPageView emptyPageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final Step1PersonContactsView personContactsView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final Step1PaymentDetailsView paymentDetailsView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final LayoutStep1TariffsShimmersBinding tariffsShimmersBinding;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The constructor only stores its arguments; being private, it cannot be reached with views that
   * bind has not found.
   */
  private FragmentStep1Binding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull BlockCommonErrorBinding commonErrorBinding, @NonNull FrameLayout frameLayout,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull LayoutStep1BookingShimmersBinding bookingShimmersBinding, @NonNull Button button,
      @NonNull InformationCardView informationCardView, @NonNull FlightInfoView flightInfoView,
      @NonNull EmptyPageView emptyPageView, @NonNull RecyclerView recyclerView,
      @NonNull TextView firstTextView, @NonNull Step1PersonContactsView personContactsView,
      @NonNull TextView secondTextView, @NonNull Step1PaymentDetailsView paymentDetailsView,
      @NonNull RecyclerView secondRecyclerView,
      @NonNull LayoutStep1TariffsShimmersBinding tariffsShimmersBinding,
      @NonNull MaterialToolbar toolbar) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.commonErrorBinding = commonErrorBinding;
    this.frameLayout = frameLayout;
    this.nestedScrollView = nestedScrollView;
    this.bookingShimmersBinding = bookingShimmersBinding;
    this.button = button;
    this.informationCardView = informationCardView;
    this.flightInfoView = flightInfoView;
    this.emptyPageView = emptyPageView;
    this.recyclerView = recyclerView;
    this.firstTextView = firstTextView;
    this.personContactsView = personContactsView;
    this.secondTextView = secondTextView;
    this.paymentDetailsView = paymentDetailsView;
    this.secondRecyclerView = secondRecyclerView;
    this.tariffsShimmersBinding = tariffsShimmersBinding;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root has none
    // until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep1Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own top view rather than the
    // parent; a non-null parent still shapes the root's layout params.
    View root = inflater.inflate(LayoutIds.fragmentStep1, parent, false);
    // Passing true requires a non-null parent, because the view is added to it here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported while the root already sits in the
    // parent.
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches only below rootView, so rootView's own id is never
   * matched; rootView must also be a CoordinatorLayout for the final cast.
   */
  @NonNull
  public static FragmentStep1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before searching, so a break leaves id holding the one that failed.
    // For example, if only the toolbar is absent, every earlier check passes, id equals
    // ViewIds.toolbar at the break, and the exception names it.
    missingId: {
      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.commonError;
      View commonErrorView = ViewBindings.findChildViewById(rootView, id);
      if (commonErrorView == null) {
        break missingId;
      }
      // The nested binding is built only after its root view is known to exist.
      BlockCommonErrorBinding commonErrorBinding = BlockCommonErrorBinding.bind(commonErrorView);

      id = ViewIds.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.step1ScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.bookingShimmers;
      View bookingShimmersView = ViewBindings.findChildViewById(rootView, id);
      if (bookingShimmersView == null) {
        break missingId;
      }
      LayoutStep1BookingShimmersBinding bookingShimmersBinding = LayoutStep1BookingShimmersBinding.bind(bookingShimmersView);

      id = ViewIds.step1Button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.informationCard;
      InformationCardView informationCardView = (InformationCardView) ViewBindings.findChildViewById(rootView, id);
      if (informationCardView == null) {
        break missingId;
      }

      id = ViewIds.flightInfo;
      FlightInfoView flightInfoView = (FlightInfoView) ViewBindings.findChildViewById(rootView, id);
      if (flightInfoView == null) {
        break missingId;
      }

      id = ViewIds.emptyPage;
      EmptyPageView emptyPageView = (EmptyPageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyPageView == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.step1FirstText;
      TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ViewIds.personContacts;
      Step1PersonContactsView personContactsView = (Step1PersonContactsView) ViewBindings.findChildViewById(rootView, id);
      if (personContactsView == null) {
        break missingId;
      }

      id = ViewIds.step1SecondText;
      TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ViewIds.step1PaymentDetails;
      Step1PaymentDetailsView paymentDetailsView = (Step1PaymentDetailsView) ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsView == null) {
        break missingId;
      }

      id = ViewIds.secondRecyclerView;
      RecyclerView secondRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = ViewIds.tariffsShimmers;
      View tariffsShimmersView = ViewBindings.findChildViewById(rootView, id);
      if (tariffsShimmersView == null) {
        break missingId;
      }
      LayoutStep1TariffsShimmersBinding tariffsShimmersBinding = LayoutStep1TariffsShimmersBinding.bind(tariffsShimmersView);

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast after every lookup, so a root of the wrong type fails with
      // ClassCastException only once all children were found.
      return new FragmentStep1Binding((CoordinatorLayout) rootView, appBarLayout, commonErrorBinding,
          frameLayout, nestedScrollView, bookingShimmersBinding, button, informationCardView,
          flightInfoView, emptyPageView, recyclerView, firstTextView, personContactsView,
          secondTextView, paymentDetailsView, secondRecyclerView, tariffsShimmersBinding, toolbar);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // resource name, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
