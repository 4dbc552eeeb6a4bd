/*
 * Binds the dropdown text row for refund reasons, a LinearLayout root holding one required text
 * view. Both inflate overloads end in bind. bind finds the text view under RefundIds.reasonText,
 * the same ID the dropdown hint binding uses, and exposes it as itemText.
 */
package ru.zenvinex.refund.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import refundres.RefundIds;
import refundres.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefundItemReasonDropdownTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemText;

  private RefundItemReasonDropdownTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundItemReasonDropdownTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout params for the root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundItemReasonDropdownTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.refund_item_reason_dropdown_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundItemReasonDropdownTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = RefundIds.reasonText;
      // A view under this ID that is not a TextView fails the cast before the null check runs.
      TextView itemText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      return new RefundItemReasonDropdownTextBinding((LinearLayout) rootView, itemText);
    }
    // Reached only when the single lookup returned null, so id is RefundIds.reasonText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
