/*
 * Wraps a layout made of one TextView, exposing it both as the root and as textView. inflate
 * always ends in bind, so a view passed to bind directly gets the same binding.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import resources.AppConfigurationImpl;

public final class ItemBriroLixCarriageDescriptionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ItemBriroLixCarriageDescriptionBinding(@NonNull TextView rootView,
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
  public static ItemBriroLixCarriageDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriroLixCarriageDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps the returned view as the new root, which
    // bind then casts.
    View root = inflater.inflate(AppConfigurationImpl.c, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriroLixCarriageDescriptionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a TextView.
    TextView textView = (TextView) rootView;

    return new ItemBriroLixCarriageDescriptionBinding((TextView) rootView, textView);
  }
}
