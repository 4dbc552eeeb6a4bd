/*
 * Binds the second-step warning block, whose root ConstraintLayout is also exposed as
 * contentLayout, together with a title and a message text. inflate makes the layout detached and
 * attaches it only on request. bind casts the root, looks up the two texts in order and throws
 * naming the first one missing.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class BlockSecondStepWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind casts rootView instead of looking it up, so getRoot and
   * contentLayout return one view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private BlockSecondStepWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSecondStepWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSecondStepWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.BLOCK_SECOND_STEP_WARNING, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSecondStepWarningBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before a missing text could be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.SECOND_STEP_TITLE_TEXT;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.SECOND_STEP_MESSAGE_TEXT;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // This cast repeats the earlier one and cannot fail once that one has passed.
      return new BlockSecondStepWarningBinding((ConstraintLayout) rootView, contentLayout,
          titleText, messageText);
    }
    // Reached only by a break, with id holding either SECOND_STEP_TITLE_TEXT or
    // SECOND_STEP_MESSAGE_TEXT.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
