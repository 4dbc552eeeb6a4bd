/*
 * Binds the bank choosing layout, exposing a NestedScrollView root, the bank list, a text view and
 * a button as typed fields. The inflate overloads build the tree and pass it to bind. bind finds
 * the list, the text and the button by id in that order. The first missing one ends in a
 * NullPointerException that names its resource.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentIdealBankChoosingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Button button;

  private FragmentIdealBankChoosingBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull Button button) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.button = button;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdealBankChoosingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdealBankChoosingBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is a separate step taken
    // only when attachToParent is true, and it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.FRAGMENT_IDEAL_BANK_CHOOSING, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdealBankChoosingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.BANK_LIST;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.BANK_TEXT;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.BANK_BUTTON;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root cast happens after every child is found. A root that is not a NestedScrollView
      // throws ClassCastException, and a missing child is reported with id set to the failing
      // lookup, e.g. ViewIds.BANK_BUTTON if only the button is absent.
      return new FragmentIdealBankChoosingBinding((NestedScrollView) rootView, recyclerView,
          textView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
