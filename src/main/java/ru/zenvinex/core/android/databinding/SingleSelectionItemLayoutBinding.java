/*
 * Binds a single-selection list item rooted in a ConstraintLayout that holds a title, a check
 * icon, an icon, a Group, a spacer, a subtitle and a value text. container and the private root
 * are the same ConstraintLayout, exposed both as a field and through getRoot. inflate creates the
 * item detached, adds it to parent only on request, then binds it. bind checks seven children in a
 * fixed order and stops at the first absent one.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import text.LayoutIds;
import text.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleSelectionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Group selectionGroup;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView value;

  private SingleSelectionItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView title, @NonNull ImageView checkIcon,
      @NonNull ImageView icon, @NonNull Group selectionGroup, @NonNull Space spacer,
      @NonNull TextView subtitle, @NonNull TextView value) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.checkIcon = checkIcon;
    this.icon = icon;
    this.selectionGroup = selectionGroup;
    this.spacer = spacer;
    this.subtitle = subtitle;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSelectionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleSelectionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since the inflater never attaches
    // the view itself here.
    View root = inflater.inflate(LayoutIds.single_selection_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectionItemLayoutBinding bind(@NonNull View rootView) {
    // This cast happens before any lookup, so a wrong root type throws ClassCastException before a
    // missing child could be reported.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = ViewIds.single_selection_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.single_selection_check_icon;
      ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = ViewIds.single_selection_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.single_selection_group;
      // A ConstraintLayout Group is found by ID like any other child, so it must be present in the
      // layout too, or bind fails here.
      Group selectionGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (selectionGroup == null) {
        break missingId;
      }

      id = ViewIds.single_selection_spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ViewIds.single_selection_subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ViewIds.single_selection_value;
      TextView value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The same root object is cast twice and passed as both rootView and container.
      return new SingleSelectionItemLayoutBinding((ConstraintLayout) rootView, container, title,
          checkIcon, icon, selectionGroup, spacer, subtitle, value);
    }
    // With seven lookups the message follows lookup order. If title and value are both missing,
    // only the title's resource name is reported and value is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
