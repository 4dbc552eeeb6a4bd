/*
 * Wraps the item_details_title layout, whose root is a single TextView. bind exposes that one view
 * twice, as the root and as title, after rejecting a null root. inflate inflates the layout
 * without attaching it and adds it to the parent only when asked.
 */
package ru.zenvinex.step1traveldetails.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import traveldetails.TravelDetailsLayouts;

public final class ItemDetailsTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ItemDetailsTitleBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsTitleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(TravelDetailsLayouts.item_details_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: title and rootView refer to the same TextView, so a change made
    // through either field shows on that one view.
    TextView title = (TextView) rootView;

    // Throws a ClassCastException if the root is not a TextView.
    return new ItemDetailsTitleBinding((TextView) rootView, title);
  }
}
