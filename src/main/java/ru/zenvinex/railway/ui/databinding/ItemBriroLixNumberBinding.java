/*
 * Binds a layout whose root is itself the seat-number text view, so bind needs no child lookup and
 * cannot fail on a missing id.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import railway.RailwayLayouts;

public final class ItemBriroLixNumberBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView seatsNumberView;

  private ItemBriroLixNumberBinding(@NonNull TextView root, @NonNull TextView seatsNumberView) {
    this.root = root;
    this.seatsNumberView = seatsNumberView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemBriroLixNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriroLixNumberBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the view is added by hand rather
    // than by the inflater.
    View root = inflater.inflate(RailwayLayouts.itemBriroLixNumber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriroLixNumberBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime; this check gives a NullPointerException with the
    // message "rootView" before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and seatsNumberView are the same object; the cast throws ClassCastException if the root
    // is not a TextView.
    TextView seatsNumberView = (TextView) rootView;
    return new ItemBriroLixNumberBinding((TextView) rootView, seatsNumberView);
  }
}
