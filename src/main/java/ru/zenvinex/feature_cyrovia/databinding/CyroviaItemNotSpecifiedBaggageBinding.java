/*
 * Holds typed references to the views of the not-specified-baggage item layout so that callers do
 * not repeat id lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind looks up four required children by id in a fixed order and builds the holder only when
 * every one is found. A missing child stops the lookup at the first gap and throws a
 * NullPointerException that names that id, and the holder's fields never change once it is built.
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

import ru.zenvinex.core.android.views.CompatTextView;
import ru.zenvinex.feature_cyrovia.baggage.view.SelectorFlexLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CyroviaItemNotSpecifiedBaggageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final CompatTextView compatText;

  @NonNull
  public final SelectorFlexLayout selector;

  private CyroviaItemNotSpecifiedBaggageBinding(@NonNull ConstraintLayout root,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull CompatTextView compatText, @NonNull SelectorFlexLayout selector) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.compatText = compatText;
    this.selector = selector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CyroviaItemNotSpecifiedBaggageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyroviaItemNotSpecifiedBaggageBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the parent only supplies layout
    // params, and attaching is done by addView below; that way bind always receives the new root,
    // never the parent. Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.cyrovia_item_not_specified_baggage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyroviaItemNotSpecifiedBaggageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // missing, so one error path serves all four views. Reaching the return means every view was
    // found.
    missingId: {
      id = ViewIds.not_specified_title;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.baggage_description;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.compat_text;
      CompatTextView compatText = (CompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (compatText == null) {
        break missingId;
      }

      id = ViewIds.selector;
      SelectorFlexLayout selector = (SelectorFlexLayout) ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here, after all four lookups have already passed.
      return new CyroviaItemNotSpecifiedBaggageBinding((ConstraintLayout) rootView, firstText,
          secondText, compatText, selector);
    }
    // getResourceName turns the numeric id into its readable package:type/name form, so a missing
    // compat_text is reported by that name rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
