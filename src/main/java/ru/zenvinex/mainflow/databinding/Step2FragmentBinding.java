/*
 * Binds the views of the step2_fragment layout to typed fields so callers can read them without
 * repeated lookups. Either inflate overload inflates that layout and passes its root to bind. bind
 * finds each required child by id, casts the root to CoordinatorLayout and hands everything to the
 * private constructor. bind can also be called directly on a view inflated elsewhere. Every field
 * is final and set once, so the binding reflects the tree as it was at bind time. A missing child
 * stops bind with a NullPointerException naming that id, so no partial binding is ever returned.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import booking.flow2.LayoutIds;
import booking.flow2.ViewIds;

import ru.zenvinex.core.android.views.AddonSwitchToggle;
import ru.zenvinex.core.android.views.AddonTextToggle;
import ru.zenvinex.mainflow.step2.promocode.view.PromoCodeView;
import ru.zenvinex.paymentdetails.step2.ui.views.Step2PaymentDetailsView;
import ru.zenvinex.views.Step2PaymentTypeChooserView;
import ru.zenvinex.views.order.FlightInfoView;

/**
 * Holds one reference per bound view. Every field is non-null after construction, because bind
 * either checks each lookup result or casts the non-null root before calling the constructor.
 */
public final class Step2FragmentBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot. It is the very same object as coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This field is not looked up by id: bind assigns the cast root view here, so it is identical to
   * rootView and to getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AddonSwitchToggle insuranceToggle;

  @NonNull
  public final FlightInfoView flightInfoView;

  @NonNull
  public final AddonSwitchToggle baggageToggle;

  @NonNull
  public final ImageView imageView;

  /**
   * The four textToggle fields and promoToggle share the type AddonTextToggle, and each is tied to
   * its own id constant in bind.
   */
  @NonNull
  public final AddonTextToggle textToggle1;

  @NonNull
  public final AddonTextToggle promoToggle;

  @NonNull
  public final AddonTextToggle textToggle2;

  @NonNull
  public final Step2PaymentTypeChooserView paymentTypeChooser;

  @NonNull
  public final CardView summaryCard;

  @NonNull
  public final AddonTextToggle textToggle3;

  @NonNull
  public final PromoCodeView promoCodeView;

  @NonNull
  public final AddonSwitchToggle switchToggle;

  @NonNull
  public final AddonTextToggle textToggle4;

  @NonNull
  public final Step2PaymentDetailsView paymentDetailsView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Precondition: rootView must be a CoordinatorLayout, and every id below must be present among
   * its descendants. ViewBindings.findChildViewById searches the views under rootView and returns
   * null when an id is absent; that null is what triggers each break.
   */
  @NonNull
  public static Step2FragmentBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one leaves the block with its id.
    int id;
    // The labelled block lets every failed check jump to one shared error path after it. The label
    // and the later local string share a spelling, but Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      // id is written before each lookup so that, on failure, it still holds the id that was not
      // found. For example, if title_view is found but footer_view returns null, the break leaves
      // id equal to ViewIds.footer_view, and the message names footer_view.
      id = ViewIds.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.footer_view;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ViewIds.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.hint_view;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = ViewIds.total_view;
      TextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      id = ViewIds.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.price_view;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = ViewIds.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.help_button;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root is cast midway, after the scroll view lookup, and id is not updated here. If the
      // root is another type, this throws ClassCastException rather than the missing-view
      // NullPointerException, and the lookups before it have already run.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ViewIds.insurance_toggle;
      AddonSwitchToggle insuranceToggle = ViewBindings.findChildViewById(rootView, id);
      if (insuranceToggle == null) {
        break missingId;
      }

      id = ViewIds.flight_info_view;
      FlightInfoView flightInfoView = ViewBindings.findChildViewById(rootView, id);
      if (flightInfoView == null) {
        break missingId;
      }

      id = ViewIds.baggage_toggle;
      AddonSwitchToggle baggageToggle = ViewBindings.findChildViewById(rootView, id);
      if (baggageToggle == null) {
        break missingId;
      }

      id = ViewIds.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.text_toggle1;
      AddonTextToggle textToggle1 = ViewBindings.findChildViewById(rootView, id);
      if (textToggle1 == null) {
        break missingId;
      }

      id = ViewIds.promo_toggle;
      AddonTextToggle promoToggle = ViewBindings.findChildViewById(rootView, id);
      if (promoToggle == null) {
        break missingId;
      }

      id = ViewIds.text_toggle2;
      AddonTextToggle textToggle2 = ViewBindings.findChildViewById(rootView, id);
      if (textToggle2 == null) {
        break missingId;
      }

      id = ViewIds.payment_type_chooser;
      Step2PaymentTypeChooserView paymentTypeChooser = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeChooser == null) {
        break missingId;
      }

      id = ViewIds.summary_card;
      CardView summaryCard = ViewBindings.findChildViewById(rootView, id);
      if (summaryCard == null) {
        break missingId;
      }

      id = ViewIds.text_toggle3;
      AddonTextToggle textToggle3 = ViewBindings.findChildViewById(rootView, id);
      if (textToggle3 == null) {
        break missingId;
      }

      id = ViewIds.promo_code_view;
      PromoCodeView promoCodeView = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeView == null) {
        break missingId;
      }

      id = ViewIds.switch_toggle;
      AddonSwitchToggle switchToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchToggle == null) {
        break missingId;
      }

      id = ViewIds.text_toggle4;
      AddonTextToggle textToggle4 = ViewBindings.findChildViewById(rootView, id);
      if (textToggle4 == null) {
        break missingId;
      }

      id = ViewIds.payment_details_view;
      Step2PaymentDetailsView paymentDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The arguments are positional, and many share a type: six TextViews, five AddonTextToggles
      // and three AddonSwitchToggles. Reordering them still compiles but binds fields to the wrong
      // views. coordinatorLayout is passed twice, once as the root and once as its own field.
      return new Step2FragmentBinding(coordinatorLayout, titleView, footerView, appBarLayout,
          cardView, hintView, totalView, subtitleView, contentLayout, priceView, backButton,
          helpButton, scrollView, coordinatorLayout, insuranceToggle, flightInfoView,
          baggageToggle, imageView, textToggle1, promoToggle, textToggle2, paymentTypeChooser,
          summaryCard, textToggle3, promoCodeView, switchToggle, textToggle4, paymentDetailsView,
          toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message, and it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no binding at all. The exception signals that the layout lacks a required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and stays
   * detached. The caller must add getRoot() to the hierarchy itself.
   */
  @NonNull
  public static Step2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Step2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without attaching the view. Attaching is done separately below, so bind always receives the
    // layout's own root; inflating with true would return parent instead.
    View root = inflater.inflate(LayoutIds.step2_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because a null parent makes addView
    // throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private, so a binding can only be obtained through bind, which guarantees non-null arguments.
   */
  private Step2FragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView titleView,
      @NonNull TextView footerView, @NonNull AppBarLayout appBarLayout,
      @NonNull CardView cardView, @NonNull TextView hintView, @NonNull TextView totalView,
      @NonNull TextView subtitleView, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView priceView, @NonNull ImageButton backButton,
      @NonNull ImageButton helpButton, @NonNull NestedScrollView scrollView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AddonSwitchToggle insuranceToggle,
      @NonNull FlightInfoView flightInfoView, @NonNull AddonSwitchToggle baggageToggle,
      @NonNull ImageView imageView, @NonNull AddonTextToggle textToggle1,
      @NonNull AddonTextToggle promoToggle, @NonNull AddonTextToggle textToggle2,
      @NonNull Step2PaymentTypeChooserView paymentTypeChooser, @NonNull CardView summaryCard,
      @NonNull AddonTextToggle textToggle3, @NonNull PromoCodeView promoCodeView,
      @NonNull AddonSwitchToggle switchToggle, @NonNull AddonTextToggle textToggle4,
      @NonNull Step2PaymentDetailsView paymentDetailsView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.footerView = footerView;
    this.appBarLayout = appBarLayout;
    this.cardView = cardView;
    this.hintView = hintView;
    this.totalView = totalView;
    this.subtitleView = subtitleView;
    this.contentLayout = contentLayout;
    this.priceView = priceView;
    this.backButton = backButton;
    this.helpButton = helpButton;
    this.scrollView = scrollView;
    this.coordinatorLayout = coordinatorLayout;
    this.insuranceToggle = insuranceToggle;
    this.flightInfoView = flightInfoView;
    this.baggageToggle = baggageToggle;
    this.imageView = imageView;
    this.textToggle1 = textToggle1;
    this.promoToggle = promoToggle;
    this.textToggle2 = textToggle2;
    this.paymentTypeChooser = paymentTypeChooser;
    this.summaryCard = summaryCard;
    this.textToggle3 = textToggle3;
    this.promoCodeView = promoCodeView;
    this.switchToggle = switchToggle;
    this.textToggle4 = textToggle4;
    this.paymentDetailsView = paymentDetailsView;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
