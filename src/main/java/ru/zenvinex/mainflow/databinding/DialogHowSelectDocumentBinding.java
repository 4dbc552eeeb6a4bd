/*
 * Binds a dialog layout with a ConstraintLayout root and eleven required TextViews, firstText
 * through eleventhText. inflate builds the layout from LayoutIds.dialog_how_select_document and
 * passes it to bind. bind finds each text by its ViewIds id in numeric-name order. It returns a
 * binding holding all eleven, or throws naming the first id it could not find. The fields are
 * final and set only in the private constructor.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import booking.flow2.ViewIds;
import booking.flow2.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogHowSelectDocumentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  /**
   * Private, so every instance passes through bind, which calls this only after all eleven lookups
   * returned non-null.
   */
  private DialogHowSelectDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText, @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull TextView eighthText, @NonNull TextView ninthText,
      @NonNull TextView tenthText, @NonNull TextView eleventhText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHowSelectDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // Always uses a null parent and false, so the inflated root is left unattached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHowSelectDocumentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done by the addView call below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(LayoutIds.dialog_how_select_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHowSelectDocumentBinding bind(@NonNull View rootView) {
    // id is overwritten before every lookup, so after a break it still holds the id that failed,
    // and the code after the block reads it.
    int id;
    // A full pass returns from inside this labeled block, so the code after it runs only after a
    // break. Lookups run from first_text to eleventh_text and stop at the first gap. For example,
    // if first_text through fifth_text resolve but sixth_text does not, the message names
    // sixth_text and seventh_text onward are never searched.
    missingId: {
      id = ViewIds.first_text;
      // A view with this id that is not a TextView fails the cast with ClassCastException, not the
      // missing-view message.
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.third_text;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = ViewIds.fourth_text;
      TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = ViewIds.fifth_text;
      TextView fifthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = ViewIds.sixth_text;
      TextView sixthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = ViewIds.seventh_text;
      TextView seventhText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = ViewIds.eighth_text;
      TextView eighthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = ViewIds.ninth_text;
      TextView ninthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = ViewIds.tenth_text;
      TextView tenthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = ViewIds.eleventh_text;
      TextView eleventhText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. The eleven texts are passed in the same
      // order as the constructor parameters.
      return new DialogHowSelectDocumentBinding((ConstraintLayout) rootView, firstText, secondText,
          thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText,
          tenthText, eleventhText);
    }
    // getResourceName turns the failing numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
