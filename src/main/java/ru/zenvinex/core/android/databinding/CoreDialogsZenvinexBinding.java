/*
 * Binds a card-style dialog with a LinearLayout root that holds a CardView, an icon, title,
 * subtitle and message text, a ScrollView, and primary and secondary buttons. inflate builds the
 * layout from LayoutIds.coreDialogsCard, optionally adds it to a parent, and binds the new root.
 * bind resolves the eight children by id in a fixed order and throws NullPointerException naming
 * the first one missing. Each field is final and non-null once the binding exists.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import text.LayoutIds;
import text.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation, that allows easy access to the views in the dialog layout file.
 */
public final class CoreDialogsZenvinexBinding implements ViewBinding {
  /**
   * Is the inflated root cast to LinearLayout in bind; a root of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button primaryButton;

  /**
   * The signature has three TextView parameters and two Button parameters, in an order unlike that
   * of the lookups in bind. Mixing up same-typed arguments would compile and silently exchange the
   * title, subtitle or message texts, or the two buttons.
   */
  private CoreDialogsZenvinexBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageText, @NonNull Button secondaryButton,
      @NonNull ScrollView scrollView, @NonNull TextView subtitleText, @NonNull CardView cardView,
      @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull Button primaryButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a root that is not attached to anything.
   */
  @NonNull
  public static CoreDialogsZenvinexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so parent only supplies layout params; addView
   * attaches it when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static CoreDialogsZenvinexBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.coreDialogsCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run card, icon, message, subtitle, primary button, scroll view, secondary button, then
   * title. The texts use the dialog-prefixed ids ViewIds.dialogMessageText,
   * ViewIds.dialogSubtitleText and ViewIds.dialogTitleText. If both the message and the title are
   * absent, only the message is reported, because it is checked first.
   */
  @NonNull
  public static CoreDialogsZenvinexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ViewIds.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.dialogMessageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.dialogSubtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.primaryButton;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.dialogTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CoreDialogsZenvinexBinding((LinearLayout) rootView, messageText, secondaryButton,
          scrollView, subtitleText, cardView, iconImage, titleText, primaryButton);
    }
    // Builds the exception text from the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
