/*
 * Wraps the refund compose fragment layout, whose ConstraintLayout root has no child views that
 * need binding. inflate builds the layout and passes it to bind, which only checks the root for
 * null and casts it. The binding therefore gives access to the root alone.
 */
package ru.zenvinex.refund.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import refundres.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class RefundComposeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RefundComposeFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundComposeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundComposeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.refund_compose_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundComposeFragmentBinding bind(@NonNull View rootView) {
    // The explicit null check takes the place of the per-child lookups other bindings use, giving
    // a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RefundComposeFragmentBinding((ConstraintLayout) rootView);
  }
}
