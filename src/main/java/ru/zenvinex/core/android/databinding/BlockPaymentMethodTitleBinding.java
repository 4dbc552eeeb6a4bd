/*
 * Binds the two text views of a payment-method block title. inflate places the layout's views
 * inside a required parent and hands that parent to bind, making it the root. bind looks up the
 * subtitle first and then the title, and throws NullPointerException naming whichever id is
 * missing first.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import text.LayoutIds;
import text.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation, that allows easy access to the views in the
 * <code>block_payment_method_title.xml</code> layout file.
 */
public final class BlockPaymentMethodTitleBinding implements ViewBinding {
  /**
   * Is the parent ViewGroup when the binding is created through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The two TextView parameters can be swapped without a compile error, so the argument order in
   * bind must match this signature.
   */
  private BlockPaymentMethodTitleBinding(@NonNull View rootView, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The subtitle is looked up under ViewIds.blockSubtitleText and the title under
   * ViewIds.blockTitleText. If both are missing, only the subtitle's id is reported, because it is
   * checked first.
   */
  @NonNull
  public static BlockPaymentMethodTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.blockSubtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.blockTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BlockPaymentMethodTitleBinding(rootView, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The inflated views are attached to parent and parent itself is bound, so getRoot returns the
   * caller's ViewGroup.
   */
  @NonNull
  public static BlockPaymentMethodTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.blockPaymentMethodTitle, parent);
    return bind(parent);
  }
}
