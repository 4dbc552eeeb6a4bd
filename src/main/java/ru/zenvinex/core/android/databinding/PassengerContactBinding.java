/*
 * Binds a passenger contact form that a layout inflates directly into a caller's parent: a spacer,
 * title and subtitle texts, and TextInputView fields for phone and email. inflate attaches the
 * views to parent and binds parent, so getRoot returns the caller's group, not a view of its own.
 * bind resolves the five children in order and throws a NullPointerException naming the first
 * absent ID.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import text.LayoutIds;
import text.ViewIds;

import ru.zenvinex.core.android.views.TextInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PassengerContactBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextInputView phoneInput;

  @NonNull
  public final TextInputView emailInput;

  private PassengerContactBinding(@NonNull View rootView, @NonNull Space spacer,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextInputView phoneInput, @NonNull TextInputView emailInput) {
    this.rootView = rootView;
    this.spacer = spacer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PassengerContactBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views because parent is non-null. bind then searches
    // all of parent's children, not just the ones just added.
    inflater.inflate(LayoutIds.passenger_contact, parent);
    return bind(parent);
  }

  @NonNull
  public static PassengerContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.passenger_contact_spacer;
      // A spacer missing from the layout fails the whole bind just like an input field would,
      // since every child is required.
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.passenger_contact_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.passenger_contact_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.passenger_contact_phone;
      // The cast throws ClassCastException if the phone ID belongs to a view that is not a
      // TextInputView.
      TextInputView phoneInput = (TextInputView) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ViewIds.passenger_contact_email;
      TextInputView emailInput = (TextInputView) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      return new PassengerContactBinding(rootView, spacer, titleText, subtitleText, phoneInput,
          emailInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
