/*
 * Binds the airline filter dialog under a LinearLayout root: title and subtitle texts, a divider,
 * a RecyclerView list, and a footer layout with two buttons. inflate creates the dialog content
 * and bind fills the fields, exiting with a NullPointerException that names the first missing ID.
 * bodyLayout and the root are the same object, so a change made through one is visible through the
 * other. Fields are final and set once, so each inflated tree needs its own binding.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;

public final class FiltersAirlinesDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is not a separate child: bind assigns the root view here, so it is the same LinearLayout
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  private FiltersAirlinesDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyLayout, @NonNull Button firstButton,
      @NonNull LinearLayout footerLayout, @NonNull RecyclerView recyclerView,
      @NonNull Button secondButton, @NonNull View topDivider, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.firstButton = firstButton;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.secondButton = secondButton;
    this.topDivider = topDivider;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersAirlinesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersAirlinesDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.filtersAirlinesDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersAirlinesDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // even when every child exists, and this path never reaches the missing-ID message.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      id = ViewIds.dialogFirstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.dialogSecondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The footer, divider and subtitle IDs are also looked up by FiltersAirportsDialogBinding,
      // so both dialog layouts must keep those IDs for their holders to bind.
      id = ViewIds.dialogFooter;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.airlinesList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.dialogDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.airlinesTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The subtitle field is filled from the shared dialog text ID rather than from an
      // airline-specific one.
      id = ViewIds.dialogText;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new FiltersAirlinesDialogBinding((LinearLayout) rootView, bodyLayout, firstButton,
          footerLayout, recyclerView, secondButton, topDivider, subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
