/*
 * Collects the views of the unavailable-baggage item, a separator plus title, subtitle and status
 * texts under a ConstraintLayout root. inflate creates the layout detached, adds it to the parent
 * when attachToParent is true, and hands the root to bind. bind finds the four children in order
 * and returns the holder, or raises a NullPointerException that names the first id it could not
 * find.
 */
package ru.zenvinex.feature_cyrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CyroviaItemUnavailableBaggageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView statusText;

  private CyroviaItemUnavailableBaggageBinding(@NonNull ConstraintLayout root,
      @NonNull View separator, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView statusText) {
    this.root = root;
    this.separator = separator;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CyroviaItemUnavailableBaggageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyroviaItemUnavailableBaggageBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate never returns the parent. When attachToParent is
    // true, the root is added explicitly and the parent must not be null.
    View root = inflater.inflate(LayoutIds.cyrovia_item_unavailable_baggage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyroviaItemUnavailableBaggageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each break carries the current id out of the block; falling through to the return is the
    // only way to finish without an exception.
    missingId: {
      // This separator id is also used in the specified-baggage layout. Lookups are scoped to this
      // root, so only this item's separator is found.
      id = ViewIds.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.unavailable_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.unavailable_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.unavailable_status;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The ConstraintLayout cast is unchecked, so a different root type surfaces as
      // ClassCastException after all four views were found.
      return new CyroviaItemUnavailableBaggageBinding((ConstraintLayout) rootView, separator,
          titleText, subtitleText, statusText);
    }
    // The resource name is looked up only on failure, which turns the integer id into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
