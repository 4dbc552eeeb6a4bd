/*
 * Binds a tab header with a back button and a title: a FrameLayout root holding an ImageButton and
 * a CompatTextView. inflate loads the layout and passes the root to bind. bind finds backButton,
 * then titleText, and casts the root, or throws naming the first missing id.
 */
package ru.zenvinex.fennorex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import ru.zenvinex.core.android.views.CompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendarresources.Ids;
import calendarresources.Layouts;

public final class ViewTabDateBackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CompatTextView titleText;

  private ViewTabDateBackBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull CompatTextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabDateBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabDateBackBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the parent only supplies layout parameters.
    // addView follows only when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(Layouts.viewTabDateBack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabDateBackBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the failed id to the message built after the
    // block.
    missingId: {
      id = Ids.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = Ids.titleText;
      CompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the child lookups, so a wrong root type surfaces only
      // once both children exist.
      return new ViewTabDateBackBinding((FrameLayout) rootView, backButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
