/*
 * Binds the seven required children of the seat confirmation layout, five TextViews and two
 * Buttons, to final fields. inflate adds the layout's views directly into the caller's parent and
 * then binds that parent, so the parent itself becomes the root returned by getRoot. bind looks
 * the children up one at a time in a fixed order. On the first lookup that returns null it throws
 * a NullPointerException naming that id's resource, so a binding is either complete or never
 * constructed.
 */
package ru.zenvinex.cyrovia.seatselection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import seatselection.Ids;
import seatselection.Layouts;

public final class CyroviaExperimentalSeatConfirmationViewBinding implements ViewBinding {
  /**
   * The view the lookups ran against; after inflate this is the caller's parent, not a newly
   * inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CyroviaExperimentalSeatConfirmationViewBinding(@NonNull View rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull Button firstButton,
      @NonNull Button secondButton) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CyroviaExperimentalSeatConfirmationViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so this check fails fast with the argument name
    // before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the inflated views to parent; its return value is not needed
    // because bind runs against parent.
    inflater.inflate(Layouts.cyrovia_experimental_seat_confirmation_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CyroviaExperimentalSeatConfirmationViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding exactly the id that
    // failed.
    missingId: {
      id = Ids.confirmation_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = Ids.confirmation_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = Ids.confirmation_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = Ids.confirmation_fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = Ids.confirmation_fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = Ids.confirmation_first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = Ids.confirmation_second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new CyroviaExperimentalSeatConfirmationViewBinding(rootView, firstText, secondText,
          thirdText, fourthText, fifthText, firstButton, secondButton);
    }
    // Reached only through a break. For example, if the first two texts are found but the third is
    // not, id is confirmation_third_text and getResourceName gives its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
