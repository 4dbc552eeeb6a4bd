/*
 * Binds a tab view made of a back button and a date label under a FrameLayout root. bind looks up
 * the button, then the label, and either returns the binding or throws NullPointerException naming
 * the first absent id.
 */
package ru.zenvinex.fennorex.ui.legacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import calendarresources.Ids;
import calendarresources.Layouts;

import ru.zenvinex.core.android.views.CompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewTabDateBackLegacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Filled from Ids.tabDateText, so the id name differs from the field name.
   */
  @NonNull
  public final CompatTextView dateText;

  private ViewTabDateBackLegacyBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull CompatTextView dateText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabDateBackLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabDateBackLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, and only with a non-null
    // parent.
    View root = inflater.inflate(Layouts.viewTabDateBackLegacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabDateBackLegacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.backButton;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = Ids.tabDateText;
      // Cast to CompatTextView, so a plain view under this id throws ClassCastException.
      CompatTextView dateText = (CompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The FrameLayout root cast comes only after both children are found.
      return new ViewTabDateBackLegacyBinding((FrameLayout) rootView, backButton, dateText);
    }
    // Example: if the button is absent, id equals Ids.backButton and the date label is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
