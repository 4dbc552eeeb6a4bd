/*
 * Binds a payment screen's views under a CoordinatorLayout root: an app bar and toolbar, a credit
 * card view, a frame container, a terms checkbox, a secure-information view and a pay button.
 * inflate creates the layout detached, adds it to a parent if asked, then calls bind. bind finds
 * each view by ID and throws for the first one that is absent.
 */
package ru.zenvinex.app.databinding;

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

import resources.ViewIds;
import resources.LayoutIds;

import ru.zenvinex.core.android.views.InformationSecureView;
import ru.zenvinex.credit_card.view.CreditCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CreditCardView creditCardView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final Button payButton;

  @NonNull
  public final InformationSecureView secureInfoView;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Reached only through bind, so every field is non-null once a binding exists.
   */
  private FragmentPaymentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CreditCardView creditCardView, @NonNull FrameLayout frameContainer,
      @NonNull Button payButton, @NonNull InformationSecureView secureInfoView,
      @NonNull CheckBox termsCheckBox, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.creditCardView = creditCardView;
    this.frameContainer = frameContainer;
    this.payButton = payButton;
    this.secureInfoView = secureInfoView;
    this.termsCheckBox = termsCheckBox;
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
    // Inflated detached. The parent, if given, only provides layout parameters until addView runs
    // below.
    View root = inflater.inflate(LayoutIds.fragment_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips construction and lands on the error path, with id set to the
    // missing view's ID.
    missingId: {
      id = ViewIds.appBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.creditCardView;
      // The view under this ID must be a CreditCardView. Any other type fails the cast with a
      // ClassCastException.
      CreditCardView creditCardView = (CreditCardView) ViewBindings.findChildViewById(rootView, id);
      if (creditCardView == null) {
        break missingId;
      }

      id = ViewIds.payButton;
      Button payButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = ViewIds.frameContainer;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.termsCheckBox;
      CheckBox termsCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = ViewIds.secureInfoView;
      InformationSecureView secureInfoView =
          (InformationSecureView) ViewBindings.findChildViewById(rootView, id);
      if (secureInfoView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // The toolbar is checked last, so it is reported only if every earlier view was found.
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a CoordinatorLayout.
      return new FragmentPaymentBinding((CoordinatorLayout) rootView, appBar, creditCardView,
          frameContainer, payButton, secureInfoView, termsCheckBox, toolbar);
    }
    // The ID is turned into its resource name, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
