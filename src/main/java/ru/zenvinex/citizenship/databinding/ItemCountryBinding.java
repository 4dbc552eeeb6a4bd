/*
 * Holds the views of one country row: a ConstraintLayout root with a name and a code text view.
 * inflate builds the row and passes the root to bind, which looks up the name first and then the
 * code. If either is absent, bind throws a NullPointerException carrying that id's resource name.
 */
package ru.zenvinex.citizenship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import citizenship.ViewIds;
import citizenship.LayoutIds;

public final class ItemCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView codeView;

  private ItemCountryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nameView,
      @NonNull TextView codeView) {
    this.rootView = rootView;
    this.nameView = nameView;
    this.codeView = codeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The row is inflated against the parent without attaching, so it gets the parent's layout
    // params, then is added only when attachToParent is set.
    View root = inflater.inflate(LayoutIds.ITEM_COUNTRY, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountryBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id to report it.
    int id;
    missingId: {
      id = ViewIds.NAME_VIEW;
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // Only checked once the name view exists; if the name is missing, the code id is never
      // looked up.
      id = ViewIds.CODE_VIEW;
      TextView codeView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      return new ItemCountryBinding((ConstraintLayout) rootView, nameView, codeView);
    }
    // id is left at the first missing view's id, for example CODE_VIEW when only the code view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
