/*
 * Binds a payment screen layout with a CoordinatorLayout root. The root holds an AppBarLayout, a
 * CreditCardView, a pay Button, a FrameLayout container, an agreement CheckBox, an
 * InformationSecureView and a MaterialToolbar. inflate builds it from LayoutIds.fragment_payment
 * and passes it to bind. bind looks up all seven children by their ViewIds ids in a fixed order.
 * It returns a binding only when every one is found, and otherwise throws naming the first missing
 * id.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import booking.flow2.ViewIds;
import booking.flow2.LayoutIds;

import ru.zenvinex.core.android.views.InformationSecureView;
import ru.zenvinex.credit_card.view.CreditCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CreditCardView creditCardView;

  @NonNull
  public final Button payButton;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final InformationSecureView secureInfoView;

  /**
   * The toolbar is found by id from the root like every other child, so it does not need to be a
   * direct child of appBar for binding to succeed.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, and only after all seven lookups returned non-null
   * views.
   */
  private FragmentPaymentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CreditCardView creditCardView, @NonNull Button payButton,
      @NonNull FrameLayout frameContainer, @NonNull CheckBox agreementCheckBox,
      @NonNull InformationSecureView secureInfoView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.creditCardView = creditCardView;
    this.payButton = payButton;
    this.frameContainer = frameContainer;
    this.agreementCheckBox = agreementCheckBox;
    this.secureInfoView = secureInfoView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The addView call below attaches the view, so it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the id of the child that was
    // absent.
    int id;
    // A break leaves the block at the first missing view and skips the rest. For example, if
    // app_bar, credit_card_view and pay_button are found but frame_container is not, the message
    // names frame_container, and agreement_check_box, secure_info_view and toolbar are never
    // searched.
    missingId: {
      id = ViewIds.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.credit_card_view;
      // The view with this id must be a CreditCardView. A different class here fails the cast with
      // ClassCastException instead of the missing-view message.
      CreditCardView creditCardView = (CreditCardView) ViewBindings.findChildViewById(rootView, id);
      if (creditCardView == null) {
        break missingId;
      }

      id = ViewIds.pay_button;
      Button payButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = ViewIds.frame_container;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.agreement_check_box;
      CheckBox agreementCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (agreementCheckBox == null) {
        break missingId;
      }

      id = ViewIds.secure_info_view;
      // The same cast rule applies: only an InformationSecureView satisfies this lookup.
      InformationSecureView secureInfoView =
          (InformationSecureView) ViewBindings.findChildViewById(rootView, id);
      if (secureInfoView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout for this cast to succeed. The arguments follow
      // the constructor's parameter order.
      return new FragmentPaymentBinding((CoordinatorLayout) rootView, appBar, creditCardView,
          payButton, frameContainer, agreementCheckBox, secureInfoView, toolbar);
    }
    // Converts the failing id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
