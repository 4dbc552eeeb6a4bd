/*
 * Binds the completed-order payment details section, whose layout is inflated straight into a
 * caller-supplied parent that then acts as the root. bind looks up sixteen children beneath that
 * root by id: thirteen TextViews, a RecyclerView, an ImageView and a Barrier. It looks them up in
 * the order the constructor takes them and stops at the first missing one with a
 * NullPointerException naming its id. Field names and resource ids follow separate numbering, so
 * the assignments in bind are the only place that ties each field to its view.
 */
package ru.zenvinex.paymentdetails.ui.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import orderresources.OrderLayoutIds;
import orderresources.OrderViewIds;

public final class ViewCompleteOrderPaymentDetailsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which for inflate is the parent that received the layout's
   * views.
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
   * Found under complete_items_list. It gets no adapter or layout manager here, so the caller
   * supplies them before it can show items.
   */
  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final ImageView imageView;

  /**
   * Required like every other child, so a layout without the barrier id fails to bind.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView ninthTextView;

  @NonNull
  public final TextView tenthTextView;

  @NonNull
  public final TextView eleventhTextView;

  @NonNull
  public final TextView twelfthTextView;

  @NonNull
  public final TextView thirteenthTextView;

  /**
   * Private, so instances come only from bind, which passes only views it has checked to be
   * non-null.
   */
  private ViewCompleteOrderPaymentDetailsBinding(@NonNull View rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull RecyclerView itemsList,
      @NonNull TextView sixthTextView, @NonNull TextView seventhTextView,
      @NonNull ImageView imageView, @NonNull Barrier barrier, @NonNull TextView eighthTextView,
      @NonNull TextView ninthTextView, @NonNull TextView tenthTextView,
      @NonNull TextView eleventhTextView, @NonNull TextView twelfthTextView,
      @NonNull TextView thirteenthTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.itemsList = itemsList;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.imageView = imageView;
    this.barrier = barrier;
    this.eighthTextView = eighthTextView;
    this.ninthTextView = ninthTextView;
    this.tenthTextView = tenthTextView;
    this.eleventhTextView = eleventhTextView;
    this.twelfthTextView = twelfthTextView;
    this.thirteenthTextView = thirteenthTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompleteOrderPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(OrderLayoutIds.view_complete_order_payment_details, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCompleteOrderPaymentDetailsBinding bind(@NonNull View rootView) {
    // The labeled block lets all sixteen lookups share the single error path after it. id is
    // reassigned before each lookup, so on a break it holds the id that failed.
    int id;
    missingId: {
      // firstTextView is read from fifth_text_view. fourthTextView and fifthTextView come from
      // sixth_text_view and seventh_text_view. sixthTextView and seventhTextView come from eighth
      // and ninth, and eighthTextView through thirteenthTextView from eleventh through sixteenth.
      id = OrderViewIds.fifth_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      // The second and third text views use complete_-prefixed ids, as do the list and the image
      // view further down.
      id = OrderViewIds.complete_second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = OrderViewIds.complete_third_text_view;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = OrderViewIds.sixth_text_view;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = OrderViewIds.seventh_text_view;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = OrderViewIds.complete_items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = OrderViewIds.eighth_text_view;
      TextView sixthTextView = ViewBindings.findChildViewById(rootView, id);
      if (sixthTextView == null) {
        break missingId;
      }

      id = OrderViewIds.ninth_text_view;
      TextView seventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (seventhTextView == null) {
        break missingId;
      }

      id = OrderViewIds.complete_image_view;
      // findChildViewById is generic, so a view with this id but of another class throws
      // ClassCastException at this assignment rather than reaching the null check.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The barrier is checked like the views around it, so a layout that drops it fails even
      // though callers may never touch it.
      id = OrderViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = OrderViewIds.eleventh_text_view;
      TextView eighthTextView = ViewBindings.findChildViewById(rootView, id);
      if (eighthTextView == null) {
        break missingId;
      }

      id = OrderViewIds.twelfth_text_view;
      TextView ninthTextView = ViewBindings.findChildViewById(rootView, id);
      if (ninthTextView == null) {
        break missingId;
      }

      id = OrderViewIds.thirteenth_text_view;
      TextView tenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (tenthTextView == null) {
        break missingId;
      }

      id = OrderViewIds.fourteenth_text_view;
      TextView eleventhTextView = ViewBindings.findChildViewById(rootView, id);
      if (eleventhTextView == null) {
        break missingId;
      }

      id = OrderViewIds.fifteenth_text_view;
      TextView twelfthTextView = ViewBindings.findChildViewById(rootView, id);
      if (twelfthTextView == null) {
        break missingId;
      }

      id = OrderViewIds.sixteenth_text_view;
      TextView thirteenthTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthTextView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The arguments must follow the
      // constructor's parameter order: most parameters share the TextView type, so a swap would
      // still compile but bind the wrong views.
      return new ViewCompleteOrderPaymentDetailsBinding(rootView, firstTextView, secondTextView,
          thirdTextView, fourthTextView, fifthTextView, itemsList, sixthTextView, seventhTextView,
          imageView, barrier, eighthTextView, ninthTextView, tenthTextView, eleventhTextView,
          twelfthTextView, thirteenthTextView);
    }
    // If the id has no resource, getResourceName throws Resources.NotFoundException, which
    // replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
