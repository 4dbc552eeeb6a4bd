/*
 * Binds the hotel search form layout to typed fields. inflate puts the layout's views into a
 * parent the caller supplies and then binds that parent, so the caller's own container becomes the
 * root that getRoot returns. bind looks up nine required child views by id in a fixed order and
 * passes them to the private constructor only when every one was found. Otherwise it throws a
 * NullPointerException naming the resource of the first view that is missing.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

/**
 * Holds one final reference per required view, each set once in the constructor, so a binding
 * stays tied to the view tree it was built from.
 */
public final class BlockHotelsSearchFormBinding implements ViewBinding {
  /**
   * The view that bind was called with; when it comes through inflate, this is the caller's parent
   * container, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final TextView originText;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView passengersText;

  private BlockHotelsSearchFormBinding(@NonNull View rootView, @NonNull Button submitButton,
      @NonNull View divider, @NonNull TextView titleText,
      @NonNull ConstraintLayout formLayout, @NonNull TextView originText,
      @NonNull TextView destinationText, @NonNull TextView dateText, @NonNull View separator,
      @NonNull TextView passengersText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.divider = divider;
    this.titleText = titleText;
    this.formLayout = formLayout;
    this.originText = originText;
    this.destinationText = destinationText;
    this.dateText = dateText;
    this.separator = separator;
    this.passengersText = passengersText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockHotelsSearchFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are attached straight into it and the
    // parent itself is then bound; this class has no overload without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent,
    // so the return value is not needed before bind searches parent.
    inflater.inflate(LayoutIds.BLOCK_HOTELS_SEARCH_FORM, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockHotelsSearchFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding exactly the missing view's
    // id; for example, if the divider is absent, id is HOTELS_DIVIDER and submitButton was already
    // found.
    missingId: {
      id = ViewIds.HOTELS_SUBMIT_BUTTON;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_DIVIDER;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_TITLE_TEXT;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_FORM_LAYOUT;
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_ORIGIN_TEXT;
      TextView originText = ViewBindings.findChildViewById(rootView, id);
      if (originText == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_DESTINATION_TEXT;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_DATE_TEXT;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_SEPARATOR;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_PASSENGERS_TEXT;
      TextView passengersText = ViewBindings.findChildViewById(rootView, id);
      if (passengersText == null) {
        break missingId;
      }

      return new BlockHotelsSearchFormBinding(rootView, submitButton, divider, titleText,
          formLayout, originText, destinationText, dateText, separator, passengersText);
    }
    // Reached only by a break; the id is turned into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
