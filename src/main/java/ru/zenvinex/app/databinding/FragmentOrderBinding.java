/*
 * Binds the layout of LayoutIds.fragmentOrder, rooted in a CoordinatorLayout, to typed fields.
 * inflate builds the tree and delegates to bind, which performs twenty-three id lookups in a fixed
 * order and throws at the first one that comes back null. Two of the found views are not stored
 * directly but wrapped in nested binding objects through their own bind methods. The root is
 * stored twice, as rootLayout and as coordinatorContent. Only when everything is found does the
 * private constructor run.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.core.android.views.EmptyPageView;
import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.widets.databinding.BlockCommonErrorBinding;
import ru.zenvinex.feature_cyrovia.baggage.view.AncillaryBaggageInfoView;
import ru.zenvinex.feature_cyrovia.online_registation.view.AncillaryOnlineRegInfoView;
import ru.zenvinex.mainflow.order.ui.order.TicketStatusView;
import ru.zenvinex.mainflow.order.ui.order.view.AdditionalServiceView;
import ru.zenvinex.mainflow.order.ui.order.view.PassengerContactView;
import ru.zenvinex.mainflow.step_payment.notifications.view.PushNotificationsView;
import ru.zenvinex.mainflow.step_payment.payment_selection.view.ChoosePaymentTypeView;
import ru.zenvinex.paymentdetails.order.ui.view.CompleteOrderPaymentDetailsView;
import ru.zenvinex.paymentdetails.order.ui.view.IssuingOrderPaymentDetailsView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is assigned once in the constructor and never changes, so a held instance
 * keeps pointing at the views of the tree it was bound to.
 */
public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final AdditionalServiceView additionalServiceView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AncillaryBaggageInfoView baggageInfoView;

  /**
   * A nested binding built from the view found under ViewIds.errorBlock, not that view itself.
   */
  @NonNull
  public final BlockCommonErrorBinding errorBlock;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Two LoaderView fields exist: this one from ViewIds.loaderView and secondLoader from
   * ViewIds.secondLoader; the id, not the type, decides which view each holds.
   */
  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final ChoosePaymentTypeView paymentTypeView;

  @NonNull
  public final CompleteOrderPaymentDetailsView completePaymentDetailsView;

  /**
   * firstText and secondText share the TextView type, so only their distinct ids keep them apart;
   * swapping the ids would still compile and bind each field to the other view.
   */
  @NonNull
  public final TextView firstText;

  /**
   * The same object as rootLayout: bind casts rootView once for this field and again for the root,
   * so getRoot() == coordinatorContent holds.
   */
  @NonNull
  public final CoordinatorLayout coordinatorContent;

  @NonNull
  public final IssuingOrderPaymentDetailsView issuingPaymentDetailsView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final EmptyPageView emptyPageView;

  @NonNull
  public final AncillaryOnlineRegInfoView onlineRegInfoView;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final PassengerContactView passengerContactView;

  @NonNull
  public final InformationCardView informationCardView;

  @NonNull
  public final LoaderView secondLoader;

  @NonNull
  public final PushNotificationsView pushNotificationsView;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TicketStatusView ticketStatusView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Like errorBlock, a nested binding wrapping the view under ViewIds.userContacts rather than the
   * view.
   */
  @NonNull
  public final ItemUserContactsBinding userContacts;

  /**
   * Only stores references. Its twenty-five parameters must stay in the order bind passes them,
   * where several share a type and a swap would still compile.
   */
  private FragmentOrderBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AdditionalServiceView additionalServiceView, @NonNull AppBarLayout appBar,
      @NonNull AncillaryBaggageInfoView baggageInfoView, @NonNull BlockCommonErrorBinding errorBlock,
      @NonNull FrameLayout contentFrame, @NonNull LoaderView loaderView,
      @NonNull ChoosePaymentTypeView paymentTypeView,
      @NonNull CompleteOrderPaymentDetailsView completePaymentDetailsView,
      @NonNull TextView firstText, @NonNull CoordinatorLayout coordinatorContent,
      @NonNull IssuingOrderPaymentDetailsView issuingPaymentDetailsView,
      @NonNull NestedScrollView nestedScrollView, @NonNull EmptyPageView emptyPageView,
      @NonNull AncillaryOnlineRegInfoView onlineRegInfoView, @NonNull FrameLayout secondFrame,
      @NonNull PassengerContactView passengerContactView,
      @NonNull InformationCardView informationCardView, @NonNull LoaderView secondLoader,
      @NonNull PushNotificationsView pushNotificationsView, @NonNull TextView secondText,
      @NonNull LinearLayout linearContainer, @NonNull TicketStatusView ticketStatusView,
      @NonNull MaterialToolbar toolbar, @NonNull ItemUserContactsBinding userContacts) {
    this.rootLayout = rootLayout;
    this.additionalServiceView = additionalServiceView;
    this.appBar = appBar;
    this.baggageInfoView = baggageInfoView;
    this.errorBlock = errorBlock;
    this.contentFrame = contentFrame;
    this.loaderView = loaderView;
    this.paymentTypeView = paymentTypeView;
    this.completePaymentDetailsView = completePaymentDetailsView;
    this.firstText = firstText;
    this.coordinatorContent = coordinatorContent;
    this.issuingPaymentDetailsView = issuingPaymentDetailsView;
    this.nestedScrollView = nestedScrollView;
    this.emptyPageView = emptyPageView;
    this.onlineRegInfoView = onlineRegInfoView;
    this.secondFrame = secondFrame;
    this.passengerContactView = passengerContactView;
    this.informationCardView = informationCardView;
    this.secondLoader = secondLoader;
    this.pushNotificationsView = pushNotificationsView;
    this.secondText = secondText;
    this.linearContainer = linearContainer;
    this.ticketStatusView = ticketStatusView;
    this.toolbar = toolbar;
    this.userContacts = userContacts;
  }

  /**
   * Typed as CoordinatorLayout, matching the cast bind applies to rootView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates detached, with no container supplying LayoutParams for the root.
   */
  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than parent, which is what bind
    // must receive.
    View root = inflater.inflate(LayoutIds.fragmentOrder, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind then throws, the tree stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a failed lookup reports that id.
    int id;
    // Every break lands after this block with id set to the failed lookup; the only normal exit is
    // the return at its end.
    missingId: {
      id = ViewIds.additionalServiceView;
      AdditionalServiceView additionalServiceView = ViewBindings.findChildViewById(rootView, id);
      if (additionalServiceView == null) {
        break missingId;
      }

      id = ViewIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.baggageInfoView;
      AncillaryBaggageInfoView baggageInfoView = ViewBindings.findChildViewById(rootView, id);
      if (baggageInfoView == null) {
        break missingId;
      }

      id = ViewIds.errorBlock;
      // Held as plain View because only its nested binding is kept; the null check comes first, so
      // the nested bind is never handed null.
      View errorBlock = ViewBindings.findChildViewById(rootView, id);
      if (errorBlock == null) {
        break missingId;
      }
      // Built before the remaining lookups, so any exception thrown by the nested bind propagates
      // at once, ahead of any later missing id, since nothing here catches it.
      BlockCommonErrorBinding binding_errorBlock = BlockCommonErrorBinding.bind(errorBlock);

      id = ViewIds.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = ViewIds.loaderView;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = ViewIds.paymentTypeView;
      ChoosePaymentTypeView paymentTypeView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeView == null) {
        break missingId;
      }

      id = ViewIds.completePaymentDetailsView;
      // The generic result is cast to CompleteOrderPaymentDetailsView at this assignment, so a
      // different view type under this id throws ClassCastException rather than reporting a
      // missing id.
      CompleteOrderPaymentDetailsView completePaymentDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (completePaymentDetailsView == null) {
        break missingId;
      }

      id = ViewIds.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // No lookup: the root itself fills this field. A root of the wrong type throws
      // ClassCastException here, after the first nine lookups succeed and before any later missing
      // id can be reported.
      CoordinatorLayout coordinatorContent = (CoordinatorLayout) rootView;

      id = ViewIds.issuingPaymentDetailsView;
      IssuingOrderPaymentDetailsView issuingPaymentDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (issuingPaymentDetailsView == null) {
        break missingId;
      }

      id = ViewIds.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.emptyPageView;
      EmptyPageView emptyPageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyPageView == null) {
        break missingId;
      }

      id = ViewIds.onlineRegInfoView;
      AncillaryOnlineRegInfoView onlineRegInfoView = ViewBindings.findChildViewById(rootView, id);
      if (onlineRegInfoView == null) {
        break missingId;
      }

      id = ViewIds.secondFrame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = ViewIds.passengerContactView;
      PassengerContactView passengerContactView = ViewBindings.findChildViewById(rootView, id);
      if (passengerContactView == null) {
        break missingId;
      }

      id = ViewIds.informationCardView;
      InformationCardView informationCardView = ViewBindings.findChildViewById(rootView, id);
      if (informationCardView == null) {
        break missingId;
      }

      id = ViewIds.secondLoader;
      LoaderView secondLoader = ViewBindings.findChildViewById(rootView, id);
      if (secondLoader == null) {
        break missingId;
      }

      id = ViewIds.pushNotificationsView;
      PushNotificationsView pushNotificationsView = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationsView == null) {
        break missingId;
      }

      id = ViewIds.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.linearContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = ViewIds.ticketStatusView;
      TicketStatusView ticketStatusView = ViewBindings.findChildViewById(rootView, id);
      if (ticketStatusView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.userContacts;
      // Last lookup, so ViewIds.userContacts is reported only when all twenty-two earlier lookups
      // succeeded.
      View userContacts = ViewBindings.findChildViewById(rootView, id);
      if (userContacts == null) {
        break missingId;
      }
      // Wrapped like errorBlock, with the same rule that an exception from the nested bind escapes
      // unchanged.
      ItemUserContactsBinding binding_userContacts = ItemUserContactsBinding.bind(userContacts);

      // The first argument and coordinatorContent are both rootView cast to CoordinatorLayout; the
      // nested bindings go in place of their views.
      return new FragmentOrderBinding((CoordinatorLayout) rootView, additionalServiceView, appBar,
          baggageInfoView, binding_errorBlock, contentFrame, loaderView, paymentTypeView,
          completePaymentDetailsView, firstText, coordinatorContent, issuingPaymentDetailsView,
          nestedScrollView, emptyPageView, onlineRegInfoView, secondFrame, passengerContactView,
          informationCardView, secondLoader, pushNotificationsView, secondText, linearContainer,
          ticketStatusView, toolbar, binding_userContacts);
    }
    // Example: if ViewIds.secondFrame is absent, the fourteenth lookup breaks with id holding it,
    // and the message carries that resource's full name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
