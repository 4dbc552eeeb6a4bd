/*
 * Binds a layout whose root is itself a TextView, exposing it both as the root and as text.
 * inflate loads the layout and delegates to bind, which only checks the root and casts it.
 */
package ru.zenvinex.fennorex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import calendarresources.Layouts;

public final class PcvItemSelectionTypeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private PcvItemSelectionTypeBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PcvItemSelectionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcvItemSelectionTypeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.pcvItemSelectionType, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcvItemSelectionTypeBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException naming the parameter, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: text and the root are the same TextView, and a root of another type
    // fails here with ClassCastException.
    TextView text = (TextView) rootView;

    return new PcvItemSelectionTypeBinding((TextView) rootView, text);
  }
}
