/*
 * Binds the refund reason text layout, a single TextView root, and exposes that view both through
 * getRoot and as itemText. bind replaces child lookups with one null check and one cast.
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

public final class RefundItemReasonTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemText;

  private RefundItemReasonTextBinding(@NonNull TextView rootView, @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundItemReasonTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundItemReasonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens below and then requires a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.refund_item_reason_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundItemReasonTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // itemText and rootView end up as the same object, so changes made through either field affect
    // the one view; a root that is not a TextView throws ClassCastException.
    TextView itemText = (TextView) rootView;

    return new RefundItemReasonTextBinding((TextView) rootView, itemText);
  }
}
