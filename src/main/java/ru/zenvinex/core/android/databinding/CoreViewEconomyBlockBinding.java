/*
 * Binds the economy block layout, holding its ConstraintLayout root, an icon and a label. The
 * container field is not looked up by ID: bind casts the root itself, so container and getRoot
 * return the same object. inflate delegates to bind, which throws a NullPointerException naming
 * the first of the icon or label IDs it cannot find.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.Layouts;
import resources.ViewIds;

public final class CoreViewEconomyBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  private CoreViewEconomyBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreViewEconomyBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreViewEconomyBlockBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layouts.core_view_economy_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreViewEconomyBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because container is the root cast, it can never take the missing-view path. A root of
      // another type fails here with a ClassCastException before any lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The label is found under the generic text ID, the same ID CalendarFragmentBinding uses for
      // its title.
      id = ViewIds.text;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CoreViewEconomyBlockBinding((ConstraintLayout) rootView, container, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
