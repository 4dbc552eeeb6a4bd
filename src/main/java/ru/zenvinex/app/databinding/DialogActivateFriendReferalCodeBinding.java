/*
 * Wraps the referral-code dialog layout, whose root must be a ConstraintLayout, and exposes its
 * title, message and code-input views as final fields. Both inflate overloads create the layout
 * detached, add it to a parent only on request, and hand the root to bind. bind finds each child
 * in order and builds the binding only when all three exist.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.TextInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogActivateFriendReferalCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextInputView codeInput;

  private DialogActivateFriendReferalCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull TextInputView codeInput) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.codeInput = codeInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivateFriendReferalCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the layout gets no parent-derived layout
    // params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivateFriendReferalCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params and leaves the add to the explicit
    // addView below. parent must be non-null whenever attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(LayoutIds.dialog_activate_friend_referal_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivateFriendReferalCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.codeInput;
      TextInputView codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // three children were found.
      return new DialogActivateFriendReferalCodeBinding((ConstraintLayout) rootView, titleText,
          messageText, codeInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
