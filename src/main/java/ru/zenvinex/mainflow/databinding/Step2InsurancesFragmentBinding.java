/*
 * Binds a button, a RecyclerView and a divider from the step2_insurances_fragment layout, whose
 * root is a FrameLayout, to typed fields. inflate inflates the layout and calls bind, which checks
 * all three lookups before building the binding. A missing child makes bind throw a
 * NullPointerException naming its id.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import booking.flow2.LayoutIds;
import booking.flow2.ViewIds;

public final class Step2InsurancesFragmentBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout, and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found with ViewIds.toggle_button, not with an id named after this field.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared as a plain View, so any view with id divider satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public static Step2InsurancesFragmentBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = ViewIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The result is typed as Button, so the view under this id must be a Button or a subclass of
      // it; otherwise the assignment fails with ClassCastException.
      id = ViewIds.toggle_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.recycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The arguments are positional and all have distinct types, so a swap here would not
      // compile.
      return new Step2InsurancesFragmentBinding((FrameLayout) rootView, actionButton, recyclerView,
          dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static Step2InsurancesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Step2InsurancesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind always receives the inflated root rather than parent, because attaching happens
    // separately. A true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(LayoutIds.step2_insurances_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private Step2InsurancesFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull Button actionButton, @NonNull RecyclerView recyclerView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
