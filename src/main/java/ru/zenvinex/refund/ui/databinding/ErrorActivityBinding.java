/*
 * Binds the refund error screen layout: a ConstraintLayout root holding one required ComposeView,
 * which callers can fill with Compose content. inflate passes the inflated root to bind. If the
 * ComposeView id is absent, bind throws a NullPointerException that names that id.
 */
package ru.zenvinex.refund.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import refund.RefundIds;
import refund.RefundLayouts;

public final class ErrorActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ComposeView composeView;

  private ErrorActivityBinding(@NonNull ConstraintLayout root, @NonNull ComposeView composeView) {
    this.root = root;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ErrorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorActivityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent adds the view by hand, so parent must
    // then be non-null.
    View root = inflater.inflate(RefundLayouts.errorActivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = RefundIds.composeView;
      // The lookup covers only the views below the root. An id that matches a view of another type
      // causes a ClassCastException rather than the missing-id error.
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ErrorActivityBinding((ConstraintLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
