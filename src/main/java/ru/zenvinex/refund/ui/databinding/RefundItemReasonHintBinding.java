/*
 * Binds the refund reason hint layout, whose root is itself a TextView with no children to look
 * up. bind checks the root for null, casts it, and stores the same TextView as both the root and
 * hintText.
 */
package ru.zenvinex.refund.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import refundres.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class RefundItemReasonHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView hintText;

  private RefundItemReasonHintBinding(@NonNull TextView rootView, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundItemReasonHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundItemReasonHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.refund_item_reason_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundItemReasonHintBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The child field reuses the root because the layout has no separate text view; a root that is
    // not a TextView throws ClassCastException here.
    TextView hintText = (TextView) rootView;

    return new RefundItemReasonHintBinding((TextView) rootView, hintText);
  }
}
