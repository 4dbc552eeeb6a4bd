/*
 * Binds a bottom-sheet layout with a ConstraintLayout root. The root holds a separator, a
 * LinearLayout container, title and message TextViews, a TextInputView named referralCodeInput and
 * a submitButton. inflate builds the layout from
 * LayoutIds.activate_friend_referal_code_bottomsheet_layout and hands it to bind. bind finds the
 * six children by their ViewIds ids in order. It returns only when all six are present and
 * otherwise throws, naming the first absent id.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import booking.flow2.ViewIds;
import booking.flow2.LayoutIds;

import ru.zenvinex.core.android.views.TextInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivateFriendReferalCodeBottomsheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id is accepted and no cast can fail for
   * it.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextInputView referralCodeInput;

  @NonNull
  public final Button submitButton;

  private ActivateFriendReferalCodeBottomsheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separator, @NonNull LinearLayout container, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull TextInputView referralCodeInput,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.separator = separator;
    this.container = container;
    this.titleText = titleText;
    this.messageText = messageText;
    this.referralCodeInput = referralCodeInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivateFriendReferalCodeBottomsheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivateFriendReferalCodeBottomsheetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done by the addView call below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.activate_friend_referal_code_bottomsheet_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivateFriendReferalCodeBottomsheetLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // The lookups stop at the first missing child. For example, if separator and container are
    // found but title_text is not, the message names title_text, and message_text,
    // referral_code_input and submit_button are never searched.
    missingId: {
      id = ViewIds.separator;
      // No cast is needed because the field is View-typed, so only the absence of the id can stop
      // binding at this step.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.message_text;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.referral_code_input;
      // The view with this id must be a TextInputView. A view of another class with the same id
      // fails with ClassCastException rather than the missing-view message.
      TextInputView referralCodeInput = (TextInputView) ViewBindings.findChildViewById(rootView, id);
      if (referralCodeInput == null) {
        break missingId;
      }

      id = ViewIds.submit_button;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. The arguments follow the
      // constructor's parameter order.
      return new ActivateFriendReferalCodeBottomsheetLayoutBinding((ConstraintLayout) rootView,
          separator, container, titleText, messageText, referralCodeInput, submitButton);
    }
    // Turns the failing numeric id into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
