/*
 * Binds a layout whose root is itself a single TextView, so the root and the only field, subtitle,
 * are the same view. bind does no id lookup; it rejects null, then casts.
 */
package ru.zenvinex.paymentdetails.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import paymentdetails.LayoutIds;

public final class ItemPaymentDetailsAdditionalServiceSubtitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView subtitle;

  private ItemPaymentDetailsAdditionalServiceSubtitleBinding(@NonNull TextView rootView,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentDetailsAdditionalServiceSubtitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root is not attached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentDetailsAdditionalServiceSubtitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.itemPaymentDetailsAdditionalServiceSubtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentDetailsAdditionalServiceSubtitleBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so without this check the method would return a binding
    // whose views are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView subtitle = (TextView) rootView;

    return new ItemPaymentDetailsAdditionalServiceSubtitleBinding((TextView) rootView, subtitle);
  }
}
