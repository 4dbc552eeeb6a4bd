/*
 * Gives typed access to the views of the second step's fragment layout, inflated from
 * LayoutIds.fragmentStep2. Both inflate overloads pass the inflated top view to bind. bind looks
 * up each required descendant by its ViewIds entry, stopping at the first absent one, and passes
 * them all to a private constructor that keeps them in public final fields. The common error block
 * and the second-step warning block are kept as nested bindings. The root CoordinatorLayout is
 * also exposed as a public field next to getRoot, so two references lead to the same view.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.EmptyPageView;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.widets.databinding.BlockCommonErrorBinding;
import ru.zenvinex.mainflow.step2.promocode.view.PromoCodeView;
import ru.zenvinex.paymentdetails.step2.ui.views.Step2PaymentDetailsView;
import ru.zenvinex.views.AdditionalServicesView;
import ru.zenvinex.views.AdditionalVipServiceView;
import ru.zenvinex.views.Step2PaymentTypeChooserView;
import ru.zenvinex.views.order.FlightInfoView;

/**
 * Instances exist only after every required view has been found. The fields are final and set
 * once, so each one keeps pointing at the view from the tree it was bound to.
 */
public final class FragmentStep2Binding implements ViewBinding {
  /**
   * The top view is private and reached through getRoot; coordinatorLayout below refers to the
   * same object.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AdditionalVipServiceView additionalVipServiceView;

  @NonNull
  public final AdditionalServicesView additionalServicesView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BlockCommonErrorBinding commonErrorBinding;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * This is the warning block's own binding, built over the view found under
   * ViewIds.secondStepWarning; its inner views are reached through it.
   */
  @NonNull
  public final BlockSecondStepWarningBinding secondStepWarningBinding;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton secondImageButton;

  /**
   * This field is filled from rootView itself, not from a lookup, so it is always identical to
   * what getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FlightInfoView flightInfoView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final EmptyPageView emptyPageView;

  @NonNull
  public final Step2PaymentTypeChooserView paymentTypeChooserView;

  @NonNull
  public final CardView secondCardView;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final PromoCodeView promoCodeView;

  @NonNull
  public final Step2PaymentDetailsView paymentDetailsView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialCardView materialCardView;

  /**
   * The constructor is private and only stores its arguments, in the same order bind passes them;
   * adding a view means changing the field, this signature and the call in bind together.
   */
  private FragmentStep2Binding(@NonNull CoordinatorLayout root,
      @NonNull AdditionalVipServiceView additionalVipServiceView,
      @NonNull AdditionalServicesView additionalServicesView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull AppBarLayout appBarLayout,
      @NonNull BlockCommonErrorBinding commonErrorBinding, @NonNull FrameLayout frameLayout,
      @NonNull BlockSecondStepWarningBinding secondStepWarningBinding, @NonNull CardView cardView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView sixthTextView, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull ImageButton imageButton, @NonNull ImageButton secondImageButton,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FlightInfoView flightInfoView,
      @NonNull ImageView imageView, @NonNull NestedScrollView nestedScrollView,
      @NonNull EmptyPageView emptyPageView,
      @NonNull Step2PaymentTypeChooserView paymentTypeChooserView,
      @NonNull CardView secondCardView, @NonNull LoaderView loaderView,
      @NonNull PromoCodeView promoCodeView, @NonNull Step2PaymentDetailsView paymentDetailsView,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialCardView materialCardView) {
    this.root = root;
    this.additionalVipServiceView = additionalVipServiceView;
    this.additionalServicesView = additionalServicesView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.appBarLayout = appBarLayout;
    this.commonErrorBinding = commonErrorBinding;
    this.frameLayout = frameLayout;
    this.secondStepWarningBinding = secondStepWarningBinding;
    this.cardView = cardView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.constraintLayout = constraintLayout;
    this.sixthTextView = sixthTextView;
    this.fragmentContainerView = fragmentContainerView;
    this.imageButton = imageButton;
    this.secondImageButton = secondImageButton;
    this.coordinatorLayout = coordinatorLayout;
    this.flightInfoView = flightInfoView;
    this.imageView = imageView;
    this.nestedScrollView = nestedScrollView;
    this.emptyPageView = emptyPageView;
    this.paymentTypeChooserView = paymentTypeChooserView;
    this.secondCardView = secondCardView;
    this.loaderView = loaderView;
    this.promoCodeView = promoCodeView;
    this.paymentDetailsView = paymentDetailsView;
    this.toolbar = toolbar;
    this.materialCardView = materialCardView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStep2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's top view instead of the
    // parent, which bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(LayoutIds.fragmentStep2, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout whose descendants carry every id below; findChildViewById
   * searches only under rootView, never rootView itself.
   */
  @NonNull
  public static FragmentStep2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so the first break leaves id naming the failing view.
    // For example, if both the loader and the toolbar are absent, the loader is checked first, the
    // break happens there, the exception names ViewIds.loader, and the toolbar is never searched.
    missingId: {
      id = ViewIds.additionalVipService;
      AdditionalVipServiceView additionalVipServiceView = (AdditionalVipServiceView) ViewBindings.findChildViewById(rootView, id);
      if (additionalVipServiceView == null) {
        break missingId;
      }

      id = ViewIds.additionalServices;
      AdditionalServicesView additionalServicesView = (AdditionalServicesView) ViewBindings.findChildViewById(rootView, id);
      if (additionalServicesView == null) {
        break missingId;
      }

      id = ViewIds.step2FirstText;
      TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ViewIds.step2SecondText;
      TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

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
      // The nested binding is made only once the block's view is known to exist, and only it is
      // stored, not the raw view.
      BlockCommonErrorBinding commonErrorBinding = BlockCommonErrorBinding.bind(commonErrorView);

      id = ViewIds.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.secondStepWarning;
      View secondStepWarningView = ViewBindings.findChildViewById(rootView, id);
      if (secondStepWarningView == null) {
        break missingId;
      }
      // Same pattern as the error block: look up the warning block's view, stop if absent, then
      // bind it.
      BlockSecondStepWarningBinding secondStepWarningBinding = BlockSecondStepWarningBinding.bind(secondStepWarningView);

      id = ViewIds.firstCard;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.step2ThirdText;
      TextView thirdTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = ViewIds.step2FourthText;
      TextView fourthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = ViewIds.step2FifthText;
      TextView fifthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = ViewIds.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ViewIds.step2SixthText;
      TextView sixthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = ViewIds.fragmentContainer;
      FragmentContainerView fragmentContainerView = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = ViewIds.firstImageButton;
      ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = ViewIds.secondImageButton;
      ImageButton secondImageButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (secondImageButton == null) {
        break missingId;
      }

      // There is no lookup here because the wanted view is the root, which a descendant search
      // cannot return. The cast sits mid-sequence, so a root of another type throws
      // ClassCastException here, before flightInfo and later ids are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = ViewIds.flightInfo;
      FlightInfoView flightInfoView = (FlightInfoView) ViewBindings.findChildViewById(rootView, id);
      if (flightInfoView == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.step2ScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = ViewIds.emptyPage;
      EmptyPageView emptyPageView = (EmptyPageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyPageView == null) {
        break missingId;
      }

      id = ViewIds.paymentTypeChooser;
      Step2PaymentTypeChooserView paymentTypeChooserView = (Step2PaymentTypeChooserView) ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeChooserView == null) {
        break missingId;
      }

      id = ViewIds.secondCard;
      CardView secondCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (secondCardView == null) {
        break missingId;
      }

      id = ViewIds.loader;
      LoaderView loaderView = (LoaderView) ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = ViewIds.promoCode;
      PromoCodeView promoCodeView = (PromoCodeView) ViewBindings.findChildViewById(rootView, id);
      if (promoCodeView == null) {
        break missingId;
      }

      id = ViewIds.step2PaymentDetails;
      Step2PaymentDetailsView paymentDetailsView = (Step2PaymentDetailsView) ViewBindings.findChildViewById(rootView, id);
      if (paymentDetailsView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.materialCard;
      MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      // rootView is cast a second time for root, giving root and coordinatorLayout the same
      // object.
      return new FragmentStep2Binding((CoordinatorLayout) rootView, additionalVipServiceView,
          additionalServicesView, firstTextView, secondTextView, appBarLayout, commonErrorBinding,
          frameLayout, secondStepWarningBinding, cardView, thirdTextView, fourthTextView,
          fifthTextView, constraintLayout, sixthTextView, fragmentContainerView, imageButton,
          secondImageButton, coordinatorLayout, flightInfoView, imageView, nestedScrollView,
          emptyPageView, paymentTypeChooserView, secondCardView, loaderView, promoCodeView,
          paymentDetailsView, toolbar, materialCardView);
    }
    // The int id is turned into its package:type/entry resource name for the message, so it points
    // at a named id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
