/*
 * Binds the airport filter dialog under a LinearLayout root: four text views, a divider, a
 * RecyclerView and a footer, with bodyLayout pointing at that root. Unlike the airline dialog
 * holder, it binds no buttons. inflate builds the tree and passes it to bind. bind checks each
 * child in the order footer, list, divider, then texts one to four, and throws on the first absent
 * one. The caller gets every field non-null or an exception.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources5.LayoutIds;
import app.resources5.ViewIds;

public final class FiltersAirportsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bodyLayout is the root itself, set by the cast at the start of bind, so it and getRoot return
   * the same object.
   */
  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView firstTextView;

  private FiltersAirportsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bodyLayout, @NonNull LinearLayout footerLayout,
      @NonNull TextView fourthTextView, @NonNull RecyclerView recyclerView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull View topDivider, @NonNull TextView firstTextView) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
    this.fourthTextView = fourthTextView;
    this.recyclerView = recyclerView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.topDivider = topDivider;
    this.firstTextView = firstTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersAirportsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersAirportsDialogBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.filtersAirportsDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersAirportsDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      LinearLayout bodyLayout = (LinearLayout) rootView;

      // The footer, divider and second text use IDs shared with FiltersAirlinesDialogBinding, so
      // each dialog layout must define them for its own holder to bind.
      id = ViewIds.dialogFooter;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ViewIds.airportsList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.dialogDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = ViewIds.airportsFirstText;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      // The second text view comes from the shared dialog text ID, while texts one, three and four
      // use airport-specific IDs; the number in each field name follows this lookup order.
      id = ViewIds.dialogText;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ViewIds.airportsThirdText;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = ViewIds.airportsFourthText;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // Arguments are positional and follow the constructor, where fourthTextView precedes the
      // list and firstTextView comes last; several share the type TextView, so a misordered call
      // would still compile and bind the wrong view.
      return new FiltersAirportsDialogBinding((LinearLayout) rootView, bodyLayout, footerLayout,
          fourthTextView, recyclerView, secondTextView, thirdTextView, topDivider, firstTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
