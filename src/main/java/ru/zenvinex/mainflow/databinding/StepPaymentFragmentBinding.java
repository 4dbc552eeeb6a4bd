/*
 * Gives typed access to the views of step_payment_fragment, whose root is a CoordinatorLayout. The
 * inflate overloads inflate that layout and hand the result to bind, and bind can also be called
 * directly on a view inflated elsewhere. bind resolves nine child ids in order, leaves the
 * labelled block at the first missing one and throws with that id's resource name. The coordinator
 * field is not looked up but taken from the root itself.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import booking.flow2.ViewIds;
import booking.flow2.LayoutIds;

import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.mainflow.step_payment.notifications.view.PushNotificationsView;
import ru.zenvinex.mainflow.step_payment.payment_selection.view.ChoosePaymentTypeView;
import ru.zenvinex.paymentdetails.order.ui.view.IssuingOrderPaymentDetailsView;

public final class StepPaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ChoosePaymentTypeView choosePaymentTypeView;

  /**
   * The same object as rootView and getRoot(), stored under a second name.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final IssuingOrderPaymentDetailsView frPaymentDetails;

  @NonNull
  public final NestedScrollView nsvPayment;

  @NonNull
  public final FrameLayout paymentDetailsContainer;

  @NonNull
  public final InformationCardView testGroupWarningView;

  @NonNull
  public final PushNotificationsView vPushNotifications;

  @NonNull
  public final TextView vTextCancelled;

  @NonNull
  public final MaterialToolbar vTopBar;

  private StepPaymentFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ChoosePaymentTypeView choosePaymentTypeView,
      @NonNull CoordinatorLayout coordinator,
      @NonNull IssuingOrderPaymentDetailsView frPaymentDetails,
      @NonNull NestedScrollView nsvPayment, @NonNull FrameLayout paymentDetailsContainer,
      @NonNull InformationCardView testGroupWarningView,
      @NonNull PushNotificationsView vPushNotifications, @NonNull TextView vTextCancelled,
      @NonNull MaterialToolbar vTopBar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.choosePaymentTypeView = choosePaymentTypeView;
    this.coordinator = coordinator;
    this.frPaymentDetails = frPaymentDetails;
    this.nsvPayment = nsvPayment;
    this.paymentDetailsContainer = paymentDetailsContainer;
    this.testGroupWarningView = testGroupWarningView;
    this.vPushNotifications = vPushNotifications;
    this.vTextCancelled = vTextCancelled;
    this.vTopBar = vTopBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepPaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than
    // parent. With attachToParent true, the root is then added by hand, which fails with a
    // NullPointerException if parent is null.
    View root = inflater.inflate(LayoutIds.step_payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepPaymentFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.appbar;
      // Each lookup walks the root's children and their subtrees and returns null when nothing
      // matches. The root view itself is never a candidate, which is why coordinator below is
      // taken by casting rather than by id.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = ViewIds.choosePaymentTypeView;
      ChoosePaymentTypeView choosePaymentTypeView =
          (ChoosePaymentTypeView) ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentTypeView == null) {
        break missingId;
      }

      // This cast runs between lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException here even when later ids such as nsv_payment are missing, so the
      // missing-id message never appears in that case.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ViewIds.fr_payment_details;
      IssuingOrderPaymentDetailsView frPaymentDetails =
          (IssuingOrderPaymentDetailsView) ViewBindings.findChildViewById(rootView, id);
      if (frPaymentDetails == null) {
        break missingId;
      }

      id = ViewIds.nsv_payment;
      NestedScrollView nsvPayment = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nsvPayment == null) {
        break missingId;
      }

      id = ViewIds.payment_details_container;
      FrameLayout paymentDetailsContainer =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsContainer == null) {
        break missingId;
      }

      id = ViewIds.test_group_warning_view;
      InformationCardView testGroupWarningView =
          (InformationCardView) ViewBindings.findChildViewById(rootView, id);
      if (testGroupWarningView == null) {
        break missingId;
      }

      id = ViewIds.v_push_notifications;
      PushNotificationsView vPushNotifications =
          (PushNotificationsView) ViewBindings.findChildViewById(rootView, id);
      if (vPushNotifications == null) {
        break missingId;
      }

      id = ViewIds.v_text_cancelled;
      TextView vTextCancelled = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vTextCancelled == null) {
        break missingId;
      }

      id = ViewIds.v_top_bar;
      MaterialToolbar vTopBar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (vTopBar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; rootView is cast again and passed both as the
      // root and as coordinator, so the two fields refer to one view.
      return new StepPaymentFragmentBinding((CoordinatorLayout) rootView, appbar,
          choosePaymentTypeView, coordinator, frPaymentDetails, nsvPayment,
          paymentDetailsContainer, testGroupWarningView, vPushNotifications, vTextCancelled, vTopBar
          );
    }
    // id still holds the id whose lookup returned null, so for a layout without v_top_bar the
    // message ends in id/v_top_bar. The exception is a NullPointerException even though nothing
    // was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
