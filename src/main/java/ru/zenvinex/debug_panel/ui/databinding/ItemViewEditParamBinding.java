/*
 * Wraps the item_view_edit_param layout, whose ConstraintLayout root holds a label, an input area,
 * a start icon, an end icon and an action button. Both inflate overloads funnel into bind, and
 * bind is the only path to an instance, so every public field is non-null once a binding exists.
 * bind checks the children in a fixed order that differs from the constructor's parameter order.
 */
package ru.zenvinex.debug_panel.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import debugpanel.DebugPanelIds;
import debugpanel.DebugPanelLayouts;

import ru.zenvinex.core.android.views.TextInputAreaView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemViewEditParamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final ImageView endIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextInputAreaView inputArea;

  @NonNull
  public final TextView labelView;

  private ItemViewEditParamBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton actionButton, @NonNull ImageView endIcon, @NonNull ImageView icon,
      @NonNull TextInputAreaView inputArea, @NonNull TextView labelView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.endIcon = endIcon;
    this.icon = icon;
    this.inputArea = inputArea;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewEditParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewEditParamBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, the parent receives the root
    // through addView, and a null parent there throws NullPointerException.
    View root = inflater.inflate(DebugPanelLayouts.item_view_edit_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewEditParamBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource id of that view.
    int id;
    // Lookup order is icon, inputArea, labelView, actionButton, endIcon. With both labelView and
    // endIcon absent, the exception names labelView, because the block breaks before endIcon is
    // searched.
    missingId: {
      id = DebugPanelIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = DebugPanelIds.inputArea;
      TextInputAreaView inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = DebugPanelIds.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = DebugPanelIds.actionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = DebugPanelIds.endIcon;
      ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor's order (actionButton, endIcon, icon, inputArea,
      // labelView), not the lookup order. icon and endIcon share a type, so exchanging them here
      // would still compile but would bind each field to the other view.
      return new ItemViewEditParamBinding((ConstraintLayout) rootView, actionButton, endIcon, icon,
          inputArea, labelView);
    }
    // Resolves the failed id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
