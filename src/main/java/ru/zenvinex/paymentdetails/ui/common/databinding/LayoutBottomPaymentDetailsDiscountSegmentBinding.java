/*
 * Binds the discount bottom segment: a ConstraintLayout root with seven text views, a divider and
 * a final text view. Both inflate overloads end in bind, which checks the nine children in a fixed
 * order and throws on the first absent one. As a result, a returned binding never has a null
 * field. The fields are public and final, set once by the private constructor.
 */
package ru.zenvinex.paymentdetails.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.LayoutIds;
import resources.PaymentViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutBottomPaymentDetailsDiscountSegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  /**
   * A plain View, because bind does not cast the divider, so its class in the layout is not
   * constrained.
   */
  @NonNull
  public final View dividerView;

  /**
   * The last of the nine lookups, checked after the divider.
   */
  @NonNull
  public final TextView lastText;

  /**
   * Arguments arrive in lookup order. Eight of them are TextViews of the same type, so a swapped
   * pair compiles yet maps the wrong view to a field.
   */
  private LayoutBottomPaymentDetailsDiscountSegmentBinding(@NonNull ConstraintLayout root,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull View dividerView, @NonNull TextView lastText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.dividerView = dividerView;
    this.lastText = lastText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBottomPaymentDetailsDiscountSegmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomPaymentDetailsDiscountSegmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's root, which bind casts.
    // Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.layout_bottom_payment_details_discount_segment, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomPaymentDetailsDiscountSegmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = PaymentViewIds.discount_first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = PaymentViewIds.discount_second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = PaymentViewIds.discount_third_text;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = PaymentViewIds.discount_fourth_text;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = PaymentViewIds.discount_fifth_text;
      TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = PaymentViewIds.discount_sixth_text;
      TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = PaymentViewIds.discount_seventh_text;
      TextView seventhText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      // The only lookup without a cast. A missing divider still breaks out the same way the text
      // views do.
      id = PaymentViewIds.discount_divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = PaymentViewIds.discount_last_text;
      TextView lastText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastText == null) {
        break missingId;
      }

      // With all nine children present, the method returns here. For example, if only
      // discount_fourth_text is absent, three lookups succeed, id is left at that ID, and the
      // message names it.
      return new LayoutBottomPaymentDetailsDiscountSegmentBinding((ConstraintLayout) rootView,
          firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText,
          dividerView, lastText);
    }
    // Resolves the failing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
