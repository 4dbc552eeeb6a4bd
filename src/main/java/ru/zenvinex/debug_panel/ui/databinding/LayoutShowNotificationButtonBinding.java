/*
 * Binds the layout_show_notification_button layout: a LinearLayout root with a description area
 * input, title, url and value inputs, and a submit button. inflate creates the root and passes it
 * to bind. bind resolves the five children in order and only then builds the binding through the
 * private constructor. A missing child stops bind at that child with a NullPointerException naming
 * it.
 */
package ru.zenvinex.debug_panel.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import debugpanel.DebugPanelIds;
import debugpanel.DebugPanelLayouts;

import ru.zenvinex.core.android.views.TextInputAreaView;
import ru.zenvinex.core.android.views.TextInputView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The inputs use TextInputView and TextInputAreaView from the core views package, and
 * descriptionInput is the only area input.
 */
public final class LayoutShowNotificationButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputAreaView descriptionInput;

  @NonNull
  public final TextInputView titleInput;

  @NonNull
  public final TextInputView urlInput;

  @NonNull
  public final TextInputView valueInput;

  @NonNull
  public final Button submitButton;

  private LayoutShowNotificationButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputAreaView descriptionInput, @NonNull TextInputView titleInput,
      @NonNull TextInputView urlInput, @NonNull TextInputView valueInput,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.descriptionInput = descriptionInput;
    this.titleInput = titleInput;
    this.urlInput = urlInput;
    this.valueInput = valueInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShowNotificationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShowNotificationButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The following addView attaches only when
    // asked to, and then parent must be non-null.
    View root = inflater.inflate(DebugPanelLayouts.layout_show_notification_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShowNotificationButtonBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id of that view.
    int id;
    // The order is descriptionInput, titleInput, urlInput, valueInput, submitButton. With both
    // urlInput and submitButton absent, the message names urlInput, since the search stops at the
    // first failure.
    missingId: {
      id = DebugPanelIds.descriptionInput;
      TextInputAreaView descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = DebugPanelIds.titleInput;
      TextInputView titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = DebugPanelIds.urlInput;
      TextInputView urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = DebugPanelIds.valueInput;
      TextInputView valueInput = ViewBindings.findChildViewById(rootView, id);
      if (valueInput == null) {
        break missingId;
      }

      id = DebugPanelIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a LinearLayout.
      return new LayoutShowNotificationButtonBinding((LinearLayout) rootView, descriptionInput,
          titleInput, urlInput, valueInput, submitButton);
    }
    // getResourceName produces the full package:type/entry name, which is placed after the message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
