/*
 * Binds a row with a radio button, a title, a subtitle, a description, four icons and a linear
 * layout. bind checks nine ids in a fixed order under the given root and throws naming the first
 * one missing. inflate attaches the layout's views to the given parent and binds on that parent,
 * which then becomes the root.
 */
package ru.zenvinex.core.widets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.BindingIds;
import resources.LayoutRes;

public final class PaymentViewAcquiringTypeViewBinding implements ViewBinding {
  /**
   * Typed as View since, after inflate, it is the caller's parent of whatever class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleView;

  /**
   * Four icons looked up separately, each required; there is no list, so adding one means a new
   * field, parameter and lookup.
   */
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final TextView descriptionView;

  /**
   * A framework RadioButton; nothing here sets or reads its checked state.
   */
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView subtitleView;

  /**
   * Private, reached only from bind once all nine views exist.
   */
  private PaymentViewAcquiringTypeViewBinding(@NonNull View rootView, @NonNull TextView titleView,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull ImageView fourthIcon, @NonNull LinearLayout optionsLayout,
      @NonNull TextView descriptionView, @NonNull RadioButton radioButton,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.optionsLayout = optionsLayout;
    this.descriptionView = descriptionView;
    this.radioButton = radioButton;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentViewAcquiringTypeViewBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the block is left and id keeps that view's id for the error message.
    missingId: {
      id = BindingIds.acquiringTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = BindingIds.acquiringIconOne;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = BindingIds.acquiringIconTwo;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = BindingIds.acquiringIconThree;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = BindingIds.acquiringIconFour;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = BindingIds.acquiringOptions;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = BindingIds.acquiringDescription;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // Lookup order after the icons is container, description, radio, subtitle; this order
      // decides which id the error names.
      id = BindingIds.acquiringRadio;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = BindingIds.acquiringSubtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Nothing here casts the root, so any View type may be passed to bind.
      return new PaymentViewAcquiringTypeViewBinding(rootView, titleView, firstIcon, secondIcon,
          thirdIcon, fourthIcon, optionsLayout, descriptionView, radioButton, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PaymentViewAcquiringTypeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime null check, since @NonNull on parent is not enforced.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so bind below searches parent for all nine ids.
    inflater.inflate(LayoutRes.paymentViewAcquiringTypeView, parent);
    return bind(parent);
  }
}
