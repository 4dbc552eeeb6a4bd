/*
 * Binds the shimmered add-on row, a ConstraintLayout holding a switch, a barrier, an icon widget,
 * a content layout, a value text, a message and two ShimmerFrameLayout placeholders. bind collects
 * these eight required children by id and passes them with the root to the private constructor.
 * The inflate overloads create the layout and then call bind, so both paths apply the same checks.
 * A missing child stops binding with a NullPointerException naming the first absent id.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ic0.ViewIds;
import ic0.LayoutIds;

import ru.zenvinex.design.components.IconViewWidget;

public final class ShimmeredAddonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final IconViewWidget iconWidget;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView valueView;

  /**
   * Shimmer container found under ViewIds.value_placeholder; it sits apart from valueView, which
   * is a plain TextView under its own id.
   */
  @NonNull
  public final ShimmerFrameLayout valuePlaceholder;

  /**
   * Second shimmer container, found under ViewIds.title_placeholder.
   */
  @NonNull
  public final ShimmerFrameLayout titlePlaceholder;

  @NonNull
  public final TextView message;

  private ShimmeredAddonBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchView, @NonNull Barrier barrier,
      @NonNull IconViewWidget iconWidget, @NonNull LinearLayout contentLayout,
      @NonNull TextView valueView, @NonNull ShimmerFrameLayout valuePlaceholder,
      @NonNull ShimmerFrameLayout titlePlaceholder, @NonNull TextView message) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.barrier = barrier;
    this.iconWidget = iconWidget;
    this.contentLayout = contentLayout;
    this.valueView = valueView;
    this.valuePlaceholder = valuePlaceholder;
    this.titlePlaceholder = titlePlaceholder;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmeredAddonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmeredAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view can be bound before being added; a null parent is allowed
    // only while attachToParent is false.
    View root = inflater.inflate(LayoutIds.shimmered_addon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from switch_view to message, and the first null result picks the reported id. Each
   * view is cast to its declared class, so a view of the wrong class throws ClassCastException
   * instead.
   */
  @NonNull
  public static ShimmeredAddonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.switch_view;
      SwitchCompat switchView = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = ViewIds.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.icon_widget;
      IconViewWidget iconWidget = (IconViewWidget) ViewBindings.findChildViewById(rootView, id);
      if (iconWidget == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.value_view;
      TextView valueView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = ViewIds.value_placeholder;
      ShimmerFrameLayout valuePlaceholder =
          (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (valuePlaceholder == null) {
        break missingId;
      }

      id = ViewIds.title_placeholder;
      ShimmerFrameLayout titlePlaceholder =
          (ShimmerFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titlePlaceholder == null) {
        break missingId;
      }

      // ViewIds.message is also used by other bindings in this package; the search covers only
      // children of this root, so a message view elsewhere does not satisfy it.
      id = ViewIds.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails after all children were found.
      return new ShimmeredAddonBinding((ConstraintLayout) rootView, switchView, barrier,
          iconWidget, contentLayout, valueView, valuePlaceholder, titlePlaceholder, message);
    }
    // id still holds the failed lookup here, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
