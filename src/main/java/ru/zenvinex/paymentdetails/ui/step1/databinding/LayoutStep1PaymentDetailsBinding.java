/*
 * Gives typed access to the views of a step-one payment-details screen. inflate puts the layout
 * into a caller's container and passes that same container to bind, so the container itself
 * becomes the root. bind can also be called alone on a view that already holds the layout. It
 * looks up eighteen required child views by id and stores them in final fields. If one is absent,
 * it stops at the first missing one and throws with that view's resource name, so an instance with
 * a null field is never built.
 */
package ru.zenvinex.paymentdetails.ui.step1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import step1resources.Step1PaymentDetailsLayoutIds;
import step1resources.Step1PaymentDetailsViewIds;

import ru.zenvinex.core.android.views.loading_button.PrimaryLoadingButton;

public final class LayoutStep1PaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView totalPriceTitle;

  @NonNull
  public final TextView totalPriceValue;

  @NonNull
  public final TextView totalPriceDescription;

  @NonNull
  public final TextView friendReferralCode;

  @NonNull
  public final PrimaryLoadingButton submitButton;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView clearFriendReferralCode;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView welcomeBonusesTitle;

  @NonNull
  public final TextView welcomeBonusesValue;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final TextView ticketBonusesTitle;

  @NonNull
  public final TextView ticketBonusesValue;

  @NonNull
  public final TextView usedBonusesTitle;

  @NonNull
  public final TextView usedBonusesValue;

  @NonNull
  public final TextView additionalBonusesTitle;

  @NonNull
  public final TextView additionalBonusesValue;

  @NonNull
  public final TextView bonusesHowToLink;

  /**
   * Private, so instances come only from bind, which passes non-null views for every parameter.
   */
  private LayoutStep1PaymentDetailsBinding(@NonNull View rootView, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull PrimaryLoadingButton submitButton, @NonNull RecyclerView itemsList,
      @NonNull TextView fifthLabel, @NonNull View divider, @NonNull TextView sixthLabel,
      @NonNull TextView seventhLabel, @NonNull Barrier contentBarrier,
      @NonNull TextView eighthLabel, @NonNull TextView ninthLabel, @NonNull TextView tenthLabel,
      @NonNull TextView eleventhLabel, @NonNull TextView twelfthLabel,
      @NonNull TextView thirteenthLabel, @NonNull TextView fourteenthLabel) {
    this.rootView = rootView;
    this.totalPriceTitle = firstLabel;
    this.totalPriceValue = secondLabel;
    this.totalPriceDescription = thirdLabel;
    this.friendReferralCode = fourthLabel;
    this.submitButton = submitButton;
    this.itemsList = itemsList;
    // The parameter order is not the field order: fifthLabel arrives after submitButton and
    // itemsList, matching the order of lookups in bind.
    this.clearFriendReferralCode = fifthLabel;
    this.divider = divider;
    this.welcomeBonusesTitle = sixthLabel;
    this.welcomeBonusesValue = seventhLabel;
    this.contentBarrier = contentBarrier;
    this.ticketBonusesTitle = eighthLabel;
    this.ticketBonusesValue = ninthLabel;
    this.usedBonusesTitle = tenthLabel;
    this.usedBonusesValue = eleventhLabel;
    this.additionalBonusesTitle = twelfthLabel;
    this.additionalBonusesValue = thirteenthLabel;
    this.bonusesHowToLink = fourteenthLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike a detachable item binding, this form has no attach flag: the layout always ends up
   * inside parent.
   */
  @NonNull
  public static LayoutStep1PaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
    // "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent; its return value, which would be parent, is not needed.
    inflater.inflate(Step1PaymentDetailsLayoutIds.layout, parent);
    // Binding parent rather than a separate inflated view means getRoot returns the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static LayoutStep1PaymentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break leaves this labeled block, skips the return and falls to the throw below while id
    // still holds the failed lookup's id. For example, if itemsList is missing, the first five
    // lookups succeed, id holds the itemsList id, and no later lookups run.
    missingId: {
      id = Step1PaymentDetailsViewIds.firstLabel;
      // findChildViewById's result is cast to the declared type at the assignment, so a view of
      // the wrong class under this id throws ClassCastException rather than breaking out.
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.fourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.submitButton;
      PrimaryLoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.itemsList;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.fifthLabel;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.sixthLabel;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.seventhLabel;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.contentBarrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.eighthLabel;
      TextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighthLabel == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.ninthLabel;
      TextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
      if (ninthLabel == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.tenthLabel;
      TextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tenthLabel == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.eleventhLabel;
      TextView eleventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (eleventhLabel == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.twelfthLabel;
      TextView twelfthLabel = ViewBindings.findChildViewById(rootView, id);
      if (twelfthLabel == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.thirteenthLabel;
      TextView thirteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthLabel == null) {
        break missingId;
      }

      id = Step1PaymentDetailsViewIds.fourteenthLabel;
      TextView fourteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthLabel == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views.
      return new LayoutStep1PaymentDetailsBinding(rootView, firstLabel, secondLabel, thirdLabel,
          fourthLabel, submitButton, itemsList, fifthLabel, divider, sixthLabel, seventhLabel,
          contentBarrier, eighthLabel, ninthLabel, tenthLabel, eleventhLabel, twelfthLabel, thirteenthLabel,
          fourteenthLabel);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
