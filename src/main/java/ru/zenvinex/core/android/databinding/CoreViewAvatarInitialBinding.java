/*
 * Binds a layout whose root is a single TextView, exposing that same view as both root and
 * initialText. The inflate methods inflate the layout and pass the result to bind. bind checks for
 * null and casts the root, with no child lookup. The binding therefore keeps no separate
 * reference: any change made through initialText shows on the root and the other way round.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import text.LayoutIds;

/**
 * {@link ViewBinding} class for core_view_avatar_initial.xml.
 */
public final class CoreViewAvatarInitialBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView initialText;

  private CoreViewAvatarInitialBinding(@NonNull TextView root, @NonNull TextView initialText) {
    this.root = root;
    this.initialText = initialText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static CoreViewAvatarInitialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against, so the returned view carries no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreViewAvatarInitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachToParent is honoured only by the addView call, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(LayoutIds.core_view_avatar_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreViewAvatarInitialBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields are filled from this one cast, so they always refer to the same TextView
    // instance.
    TextView initialText = (TextView) rootView;

    return new CoreViewAvatarInitialBinding((TextView) rootView, initialText);
  }
}
