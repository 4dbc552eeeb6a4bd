/*
 * Binds a labeled text input: a LinearLayout root holding a label, an InputEditText field and a
 * helper text below it. The inflate methods create the view, optionally attach it to a parent, and
 * pass it to bind. bind looks up label, input and helperText by id in that order and casts the
 * root to LinearLayout. If any of the three is absent, bind throws a NullPointerException naming
 * the first missing id.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import text.LayoutIds;
import text.ViewIds;

import ru.zenvinex.core.android.views.InputEditText;

/**
 * {@link ViewBinding} class for core_view_input_text.xml.
 */
public final class CoreViewInputTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView label;

  /**
   * Typed as the project's InputEditText, so a view with this id of another type would fail the
   * assignment with a ClassCastException.
   */
  @NonNull
  public final InputEditText input;

  @NonNull
  public final TextView helperText;

  private CoreViewInputTextBinding(@NonNull LinearLayout root, @NonNull TextView label,
      @NonNull InputEditText input, @NonNull TextView helperText) {
    this.root = root;
    this.label = label;
    this.input = input;
    this.helperText = helperText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoreViewInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreViewInputTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the returned root is this layout's LinearLayout rather than
    // the parent.
    View root = inflater.inflate(LayoutIds.core_view_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreViewInputTextBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error path always knows which view was not found.
    int id;
    missingId: {
      id = ViewIds.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = ViewIds.input;
      // findChildViewById is generic, so its result is cast to InputEditText at this assignment.
      InputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ViewIds.helperText;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found.
      return new CoreViewInputTextBinding((LinearLayout) rootView, label, input, helperText);
    }
    // Example: a layout without the helper text reaches this point with id set to helperText and
    // reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
