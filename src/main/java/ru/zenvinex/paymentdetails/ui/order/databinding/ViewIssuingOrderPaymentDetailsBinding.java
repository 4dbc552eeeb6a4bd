/*
 * Binds the issuing-order payment details section, whose layout is inflated directly into a
 * caller-supplied parent that then serves as the root. bind resolves twenty-four children by id:
 * sixteen TextViews, three SecondaryLoadingButtons, a PrimaryLoadingButton, a PayTicketButton, a
 * RecyclerView, a ShimmerFrameLayout and a Barrier. Lookups run in constructor order and stop at
 * the first absent view, throwing a NullPointerException that names its id. Otherwise the binding
 * holds every view as a final, non-null field.
 */
package ru.zenvinex.paymentdetails.ui.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import orderresources.OrderLayoutIds;
import orderresources.OrderViewIds;

import ru.zenvinex.core.android.views.loading_button.PrimaryLoadingButton;
import ru.zenvinex.core.android.views.loading_button.SecondaryLoadingButton;
import ru.zenvinex.paymentdetails.common.ui.view.PayTicketButton;

public final class ViewIssuingOrderPaymentDetailsBinding implements ViewBinding {
  /**
   * The view handed to bind; after inflate this is the parent that received the layout, not a view
   * defined in it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  /**
   * The three secondary buttons share one type, so only their ids tell them apart. bind fills them
   * from first_button, second_button and third_button in that order.
   */
  @NonNull
  public final SecondaryLoadingButton firstButton;

  @NonNull
  public final SecondaryLoadingButton secondButton;

  @NonNull
  public final SecondaryLoadingButton thirdButton;

  /**
   * Found under primary_button; its type differs from the secondary buttons, so the two cannot be
   * exchanged by reassigning fields.
   */
  @NonNull
  public final PrimaryLoadingButton primaryButton;

  @NonNull
  public final PayTicketButton payTicketButton;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  /**
   * bind only finds the list under items_list. Adapter and layout manager are left to the caller.
   */
  @NonNull
  public final RecyclerView itemsList;

  /**
   * bind only locates the shimmer container, so starting or stopping its animation is up to
   * callers.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView ninthTextView;

  /**
   * Required at bind time like the text views, although it only affects layout.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView tenthTextView;

  @NonNull
  public final TextView eleventhTextView;

  @NonNull
  public final TextView twelfthTextView;

  @NonNull
  public final TextView thirteenthTextView;

  @NonNull
  public final TextView fourteenthTextView;

  @NonNull
  public final TextView fifteenthTextView;

  @NonNull
  public final TextView sixteenthTextView;

  /**
   * Private, so every instance comes from bind with all twenty-four views already checked for
   * null.
   */
  private ViewIssuingOrderPaymentDetailsBinding(@NonNull View rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull SecondaryLoadingButton firstButton,
      @NonNull SecondaryLoadingButton secondButton, @NonNull SecondaryLoadingButton thirdButton,
      @NonNull PrimaryLoadingButton primaryButton, @NonNull PayTicketButton payTicketButton,
      @NonNull TextView sixthTextView, @NonNull TextView seventhTextView,
      @NonNull RecyclerView itemsList, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView eighthTextView, @NonNull TextView ninthTextView, @NonNull Barrier barrier,
      @NonNull TextView tenthTextView, @NonNull TextView eleventhTextView,
      @NonNull TextView twelfthTextView, @NonNull TextView thirteenthTextView,
      @NonNull TextView fourteenthTextView, @NonNull TextView fifteenthTextView,
      @NonNull TextView sixteenthTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.primaryButton = primaryButton;
    this.payTicketButton = payTicketButton;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.itemsList = itemsList;
    this.shimmerLayout = shimmerLayout;
    this.eighthTextView = eighthTextView;
    this.ninthTextView = ninthTextView;
    this.barrier = barrier;
    this.tenthTextView = tenthTextView;
    this.eleventhTextView = eleventhTextView;
    this.twelfthTextView = twelfthTextView;
    this.thirteenthTextView = thirteenthTextView;
    this.fourteenthTextView = fourteenthTextView;
    this.fifteenthTextView = fifteenthTextView;
    this.sixteenthTextView = sixteenthTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIssuingOrderPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(OrderLayoutIds.view_issuing_order_payment_details, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewIssuingOrderPaymentDetailsBinding bind(@NonNull View rootView) {
    // Every lookup shares one error path after the labeled block. id is reassigned just before
    // each lookup, so after a break it still names the view that failed. For example, a missing
    // third_button is reported even when later views are also absent.
    int id;
    missingId: {
      // Here each numbered field is read from the id with the same number, from first_text_view
      // through sixteenth_text_view.
      id = OrderViewIds.first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = OrderViewIds.second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = OrderViewIds.third_text_view;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = OrderViewIds.fourth_text_view;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = OrderViewIds.fifth_text_view;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = OrderViewIds.first_button;
      // findChildViewById is generic, so a view with this id but of another class throws
      // ClassCastException at this assignment instead of reaching the null check.
      SecondaryLoadingButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = OrderViewIds.second_button;
      SecondaryLoadingButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = OrderViewIds.third_button;
      SecondaryLoadingButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = OrderViewIds.primary_button;
      PrimaryLoadingButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // PayTicketButton is looked up after all four loading buttons, so a layout missing both a
      // loading button and this one reports the loading button.
      id = OrderViewIds.pay_ticket_button;
      PayTicketButton payTicketButton = ViewBindings.findChildViewById(rootView, id);
      if (payTicketButton == null) {
        break missingId;
      }

      id = OrderViewIds.sixth_text_view;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = OrderViewIds.seventh_text_view;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = OrderViewIds.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // Found under shimmer_layout, between the list and the eighth text view, so its position in
      // the error order falls there.
      id = OrderViewIds.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = OrderViewIds.eighth_text_view;
      TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      id = OrderViewIds.ninth_text_view;
      TextView ninthTextView = ViewBindings.findChildViewById(rootView, id);
      if (ninthTextView == null) {
        break missingId;
      }

      // The barrier comes between ninthTextView and tenthTextView both here and in the
      // constructor.
      id = OrderViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = OrderViewIds.tenth_text_view;
      TextView tenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (tenthTextView == null) {
        break missingId;
      }

      id = OrderViewIds.eleventh_text_view;
      TextView eleventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (eleventhTextView == null) {
        break missingId;
      }

      id = OrderViewIds.twelfth_text_view;
      TextView twelfthTextView = ViewBindings.findChildViewById(rootView, id);
      if (twelfthTextView == null) {
        break missingId;
      }

      id = OrderViewIds.thirteenth_text_view;
      TextView thirteenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthTextView == null) {
        break missingId;
      }

      id = OrderViewIds.fourteenth_text_view;
      TextView fourteenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthTextView == null) {
        break missingId;
      }

      id = OrderViewIds.fifteenth_text_view;
      TextView fifteenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifteenthTextView == null) {
        break missingId;
      }

      // The last lookup; if it succeeds, control falls through to the return instead of leaving
      // the block.
      id = OrderViewIds.sixteenth_text_view;
      TextView sixteenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixteenthTextView == null) {
        break missingId;
      }

      // The arguments must follow the constructor's order. Many share the TextView or
      // SecondaryLoadingButton type, so a swap would compile yet bind the wrong views.
      return new ViewIssuingOrderPaymentDetailsBinding(rootView, firstTextView, secondTextView,
          thirdTextView, fourthTextView, fifthTextView, firstButton, secondButton, thirdButton,
          primaryButton, payTicketButton, sixthTextView, seventhTextView, itemsList, shimmerLayout,
          eighthTextView, ninthTextView, barrier, tenthTextView, eleventhTextView, twelfthTextView,
          thirteenthTextView, fourteenthTextView, fifteenthTextView, sixteenthTextView);
    }
    // getResourceName throws Resources.NotFoundException for an id with no resource, replacing the
    // NullPointerException that would otherwise name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
