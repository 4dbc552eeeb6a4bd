/*
 * Gives typed access to a layout whose root view is a ComposeView and has no child views to look
 * up. Both inflate overloads end in bind, which checks the root and casts it.
 */
package ru.zenvinex.fennorex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

import calendarresources.Layouts;

public final class FragmentFennoRexBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private FragmentFennoRexBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFennoRexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFennoRexBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout parameters from
    // it. Attaching is a separate step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(Layouts.fragmentFennoRex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFennoRexBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ComposeView fails here with ClassCastException.
    return new FragmentFennoRexBinding((ComposeView) rootView);
  }
}
