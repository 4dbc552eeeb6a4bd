/*
 * Wraps a letter row whose whole layout is a single AppCompatTextView, so getRoot and letterView
 * return the same object. bind casts the given view instead of searching its children, so no id
 * lookup can fail, but a root of another type throws ClassCastException.
 */
package ru.zenvinex.citizenship.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import citizenship.LayoutIds;

public final class ItemLetterBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView letterView;

  private ItemLetterBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView letterView) {
    this.rootView = rootView;
    this.letterView = letterView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLetterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only gives layout params; attachToParent true with
    // a null parent throws at addView.
    View root = inflater.inflate(LayoutIds.ITEM_LETTER, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLetterBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null is rejected here with the parameter's
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView letterView = (AppCompatTextView) rootView;

    return new ItemLetterBinding((AppCompatTextView) rootView, letterView);
  }
}
