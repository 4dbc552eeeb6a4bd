/*
 * Gives typed access to the views of a step-two payment-details screen, working the same way as
 * the step-one binding. inflate fills a caller's container and binds that container as the root.
 * bind requires twenty child views, among them a Button, a PayTicketButton, a RecyclerView and a
 * Barrier, checked one at a time in a fixed order. The first missing id ends binding with an
 * exception that carries its resource name. Each field here is named after the id it is looked up
 * by.
 */
package ru.zenvinex.paymentdetails.ui.step2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import step2resources.Step2PaymentDetailsLayoutIds;
import app.resourceids.Step2PaymentDetailsViewIds;

import ru.zenvinex.paymentdetails.common.ui.view.PayTicketButton;

public final class LayoutStep2PaymentDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  @NonNull
  public final TextView fifthLabel;

  @NonNull
  public final Button backButton;

  @NonNull
  public final PayTicketButton payButton;

  @NonNull
  public final TextView sixthLabel;

  @NonNull
  public final TextView seventhLabel;

  @NonNull
  public final RecyclerView segmentsList;

  @NonNull
  public final TextView eighthLabel;

  @NonNull
  public final TextView ninthLabel;

  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final TextView tenthLabel;

  @NonNull
  public final TextView eleventhLabel;

  @NonNull
  public final TextView twelfthLabel;

  @NonNull
  public final TextView thirteenthLabel;

  @NonNull
  public final TextView fourteenthLabel;

  @NonNull
  public final TextView fifteenthLabel;

  @NonNull
  public final TextView sixteenthLabel;

  /**
   * Private; only bind calls it, and only after every lookup succeeded, so no field is null.
   */
  private LayoutStep2PaymentDetailsBinding(@NonNull View rootView, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel, @NonNull TextView thirdLabel, @NonNull TextView fourthLabel,
      @NonNull TextView fifthLabel, @NonNull Button backButton, @NonNull PayTicketButton payButton,
      @NonNull TextView sixthLabel, @NonNull TextView seventhLabel,
      @NonNull RecyclerView segmentsList, @NonNull TextView eighthLabel,
      @NonNull TextView ninthLabel, @NonNull Barrier contentBarrier, @NonNull TextView tenthLabel,
      @NonNull TextView eleventhLabel, @NonNull TextView twelfthLabel,
      @NonNull TextView thirteenthLabel, @NonNull TextView fourteenthLabel,
      @NonNull TextView fifteenthLabel, @NonNull TextView sixteenthLabel) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.backButton = backButton;
    this.payButton = payButton;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.segmentsList = segmentsList;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
    this.contentBarrier = contentBarrier;
    this.tenthLabel = tenthLabel;
    this.eleventhLabel = eleventhLabel;
    this.twelfthLabel = twelfthLabel;
    this.thirteenthLabel = thirteenthLabel;
    this.fourteenthLabel = fourteenthLabel;
    this.fifteenthLabel = fifteenthLabel;
    this.sixteenthLabel = sixteenthLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This form has no attach flag: the layout is always placed inside parent.
   */
  @NonNull
  public static LayoutStep2PaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations do not stop a null at runtime, so the check fails fast with the message "parent"
    // instead of inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Giving a parent without an attach flag makes LayoutInflater add the inflated views to
    // parent.
    inflater.inflate(Step2PaymentDetailsLayoutIds.layout, parent);
    // Binding parent makes getRoot return the caller's container, and lookups search the whole
    // container, including views that were there before this layout.
    return bind(parent);
  }

  @NonNull
  public static LayoutStep2PaymentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // break exits to the throw after this block. For example, if payButton is missing, the five
    // labels and backButton succeed, id holds the payButton id, and the message names it.
    missingId: {
      id = Step2PaymentDetailsViewIds.firstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.secondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.fourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.fifthLabel;
      TextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.backButton;
      // A view under this id that is not a Button throws ClassCastException at this assignment,
      // not the missing-view exception.
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.payButton;
      PayTicketButton payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.sixthLabel;
      TextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.seventhLabel;
      TextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.segmentsList;
      RecyclerView segmentsList = ViewBindings.findChildViewById(rootView, id);
      if (segmentsList == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.eighthLabel;
      TextView eighthLabel = ViewBindings.findChildViewById(rootView, id);
      if (eighthLabel == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.ninthLabel;
      TextView ninthLabel = ViewBindings.findChildViewById(rootView, id);
      if (ninthLabel == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.contentBarrier;
      // Checked like the others, so a layout without this barrier fails binding.
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.tenthLabel;
      TextView tenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (tenthLabel == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.eleventhLabel;
      TextView eleventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (eleventhLabel == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.twelfthLabel;
      TextView twelfthLabel = ViewBindings.findChildViewById(rootView, id);
      if (twelfthLabel == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.thirteenthLabel;
      TextView thirteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthLabel == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.fourteenthLabel;
      TextView fourteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourteenthLabel == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.fifteenthLabel;
      TextView fifteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifteenthLabel == null) {
        break missingId;
      }

      id = Step2PaymentDetailsViewIds.sixteenthLabel;
      // The last check; passing it means every field for the constructor is non-null.
      TextView sixteenthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixteenthLabel == null) {
        break missingId;
      }

      return new LayoutStep2PaymentDetailsBinding(rootView, firstLabel, secondLabel, thirdLabel,
          fourthLabel, fifthLabel, backButton, payButton, sixthLabel, seventhLabel, segmentsList,
          eighthLabel, ninthLabel, contentBarrier, tenthLabel, eleventhLabel, twelfthLabel, thirteenthLabel,
          fourteenthLabel, fifteenthLabel, sixteenthLabel);
    }
    // Converts the numeric id of the failed lookup into a readable resource name; an id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, with a message that names the id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
