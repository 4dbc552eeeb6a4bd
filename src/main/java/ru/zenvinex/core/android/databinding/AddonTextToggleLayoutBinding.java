/*
 * Holds typed references to the views of an addon row whose toggle is a ToggleTextView rather than
 * a switch; it also has a Barrier, an InformationCardView, an icon, a LinearLayout container, and
 * title and subtitle text. inflate merges the layout into a required parent and binds that parent,
 * so getRoot returns the caller's ViewGroup. bind resolves the seven children in a fixed order and
 * throws NullPointerException naming the first id that cannot be found. All public fields are
 * final and never null after construction.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

import text.LayoutIds;
import text.ViewIds;

import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.core.android.views.ToggleTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation, that allows easy access to the views in the
 * <code>addon_text_toggle_layout.xml</code> layout file.
 */
public final class AddonTextToggleLayoutBinding implements ViewBinding {
  /**
   * When built through inflate, this holds the parent given by the caller, not a view inflated
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final InformationCardView infoCard;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ToggleTextView toggleText;

  /**
   * bind passes titleText and subtitleText as adjacent arguments of the same type, so the compiler
   * cannot catch a swap of the two. Any reordering here must be mirrored in bind.
   */
  private AddonTextToggleLayoutBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull InformationCardView infoCard, @NonNull ImageView icon,
      @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ToggleTextView toggleText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.icon = icon;
    this.infoCard = infoCard;
    this.container = container;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toggleText = toggleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The id variable always holds the id of the lookup in progress. A break from the labelled block
   * therefore leaves it pointing at the first view that was not found; for example, with
   * everything present except the toggle text, the message names ViewIds.toggleText. Views are
   * cast without type checks, so a view of the wrong class under a matching id throws
   * ClassCastException instead.
   */
  @NonNull
  public static AddonTextToggleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.infoCard;
      InformationCardView infoCard = (InformationCardView) ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.toggleText;
      ToggleTextView toggleText = (ToggleTextView) ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }

      return new AddonTextToggleLayoutBinding(rootView, barrier, infoCard, icon, container,
          titleText, subtitleText, toggleText);
    }
    // Converts the numeric id into its resource name for the message; an id without a resource
    // entry makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * LayoutInflater.inflate with a non-null root attaches the inflated views to parent, so bind is
   * run on parent and finds the new children beneath it.
   */
  @NonNull
  public static AddonTextToggleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there would be no root for the binding, so null is refused before any
    // inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.addonTextToggleLayout, parent);
    return bind(parent);
  }
}
