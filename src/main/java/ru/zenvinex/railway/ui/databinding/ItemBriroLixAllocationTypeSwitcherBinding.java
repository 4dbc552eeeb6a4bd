/*
 * Wraps a layout whose root is a single TextView, so getRoot and the public textView field return
 * the same view. Either inflate creates the view and passes it to bind, or a caller hands an
 * existing view straight to bind.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import resources.AppConfigurationImpl;

public final class ItemBriroLixAllocationTypeSwitcherBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemBriroLixAllocationTypeSwitcherBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriroLixAllocationTypeSwitcherBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriroLixAllocationTypeSwitcherBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new view itself instead of parent, while parent still
    // supplies layout parameters; attaching happens separately below.
    View root = inflater.inflate(AppConfigurationImpl.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriroLixAllocationTypeSwitcherBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here; otherwise both fields hold
    // this one object.
    TextView textView = (TextView) rootView;

    return new ItemBriroLixAllocationTypeSwitcherBinding((TextView) rootView, textView);
  }
}
