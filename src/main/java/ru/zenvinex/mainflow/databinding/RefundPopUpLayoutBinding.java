/*
 * Holds typed references to the views of the refund pop-up layout, whose root is a FrameLayout.
 * The inflate overloads create the layout and hand its root to bind. bind finds each of seventeen
 * required children by id and passes them, with the root, to the private constructor, and the
 * fields never change after that. bind can also wrap a view inflated elsewhere, so it is where the
 * layout's contents get checked. If any child is absent, no binding is made and a
 * NullPointerException names the first missing id.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ic0.ViewIds;
import ic0.LayoutIds;

import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.views.ColoredWebView;

public final class RefundPopUpLayoutBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. It is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView bookingCodeText;

  @NonNull
  public final ColoredWebView webView;

  @NonNull
  public final View divider;

  @NonNull
  public final ToggleButton toggleButton;

  /**
   * Looked up under ViewIds.ll_refund_popup_drop_down and typed as a CardView, so the layout must
   * use that class for this id.
   */
  @NonNull
  public final CardView llRefundPopupDropDown;

  /**
   * Taken from ViewIds.content_barrier, not from an id named barrier.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final InformationCardView infoCard;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LoaderView loader;

  /**
   * Private, so an instance comes only from bind or the inflate overloads, which pass every view
   * only after it was found in the layout.
   */
  private RefundPopUpLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView amountLabel,
      @NonNull TextView amountText, @NonNull TextView bookingCodeText,
      @NonNull ColoredWebView webView, @NonNull View divider, @NonNull ToggleButton toggleButton,
      @NonNull CardView llRefundPopupDropDown, @NonNull Barrier barrier,
      @NonNull InformationCardView infoCard, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon, @NonNull ImageView arrowIcon,
      @NonNull TextView subtitle, @NonNull TextView message, @NonNull TextView statusText,
      @NonNull LoaderView loader) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.amountText = amountText;
    this.bookingCodeText = bookingCodeText;
    this.webView = webView;
    this.divider = divider;
    this.toggleButton = toggleButton;
    this.llRefundPopupDropDown = llRefundPopupDropDown;
    this.barrier = barrier;
    this.infoCard = infoCard;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.arrowIcon = arrowIcon;
    this.subtitle = subtitle;
    this.message = message;
    this.statusText = statusText;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Searches below rootView for each child in a fixed order, and the first lookup that returns
   * null decides the id in the error. Reordering the steps therefore changes which id is reported
   * when several are missing. Each result is cast to its expected widget class, so an id that
   * resolves to a view of another class throws ClassCastException, not the NullPointerException
   * below.
   */
  @NonNull
  public static RefundPopUpLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.amount_label;
      // ViewBindings.findChildViewById searches only the children of rootView, so a root that
      // itself carries this id does not count as a match.
      TextView amountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = ViewIds.amount_text;
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.booking_code_text;
      TextView bookingCodeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookingCodeText == null) {
        break missingId;
      }

      id = ViewIds.web_view;
      ColoredWebView webView = (ColoredWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = ViewIds.divider;
      // Kept as a plain View, so any view class placed under this id is accepted without a cast.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.toggle_button;
      ToggleButton toggleButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = ViewIds.ll_refund_popup_drop_down;
      CardView llRefundPopupDropDown = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (llRefundPopupDropDown == null) {
        break missingId;
      }

      id = ViewIds.content_barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.info_card;
      InformationCardView infoCard = (InformationCardView) ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = ViewIds.first_icon;
      ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ViewIds.second_icon;
      ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = ViewIds.third_icon;
      ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = ViewIds.arrow_icon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = ViewIds.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = ViewIds.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ViewIds.loader;
      LoaderView loader = (LoaderView) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a FrameLayout; any other root class fails
      // here even when every child was found.
      return new RefundPopUpLayoutBinding((FrameLayout) rootView, amountLabel, amountText,
          bookingCodeText, webView, divider, toggleButton, llRefundPopupDropDown, barrier,
          infoCard, firstIcon, secondIcon, thirdIcon, arrowIcon, subtitle, message, statusText,
          loader);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // it into a name in the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static RefundPopUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundPopUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // parent, while leaving the adding of the view to the next step.
    View root = inflater.inflate(LayoutIds.refund_pop_up_layout, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh root, so a layout that lacks a required child fails here before the
    // caller gets a binding.
    return bind(root);
  }
}
