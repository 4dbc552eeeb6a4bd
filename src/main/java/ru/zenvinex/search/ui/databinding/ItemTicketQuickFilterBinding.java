/*
 * Binds a LinearLayout row holding two FilterChipView chips and gives callers typed references to
 * both. Inflation ends in bind, which looks up the first chip, then the second. It builds the
 * holder only if both exist; otherwise it throws a NullPointerException naming the missing id's
 * resource.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.zenvinex.search.ui.search_results.views.FilterChipView;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTicketQuickFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the bound view cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The two chips share a class and are distinguished only by ViewIds.quickFilterFirstChip and
   * ViewIds.quickFilterSecondChip.
   */
  @NonNull
  public final FilterChipView firstChip;

  @NonNull
  public final FilterChipView secondChip;

  private ItemTicketQuickFilterBinding(@NonNull LinearLayout rootLayout,
      @NonNull FilterChipView firstChip, @NonNull FilterChipView secondChip) {
    this.rootLayout = rootLayout;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemTicketQuickFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketQuickFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView below requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.itemTicketQuickFilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketQuickFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The first chip is checked before the second, so when both are absent the message names
      // ViewIds.quickFilterFirstChip.
      id = ViewIds.quickFilterFirstChip;
      FilterChipView firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = ViewIds.quickFilterSecondChip;
      FilterChipView secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a lookup, so a root of another class fails this
      // cast.
      return new ItemTicketQuickFilterBinding((LinearLayout) rootView, firstChip, secondChip);
    }
    // Turns the id left by the failed check into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
