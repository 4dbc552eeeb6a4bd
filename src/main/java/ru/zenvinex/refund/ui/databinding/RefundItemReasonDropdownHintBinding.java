/*
 * Binds the dropdown hint row for refund reasons: a LinearLayout root with one required text view.
 * inflate builds the layout and passes its root to bind. bind looks the text view up under
 * RefundIds.reasonText and exposes it as hintText, throwing a NullPointerException naming that ID
 * if it is absent. RefundItemReasonDropdownTextBinding looks up the same ID in its own layout.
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

public final class RefundItemReasonDropdownHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintText;

  private RefundItemReasonDropdownHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView hintText) {
    this.rootView = rootView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundItemReasonDropdownHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundItemReasonDropdownHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.refund_item_reason_dropdown_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundItemReasonDropdownHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = RefundIds.reasonText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new RefundItemReasonDropdownHintBinding((LinearLayout) rootView, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
