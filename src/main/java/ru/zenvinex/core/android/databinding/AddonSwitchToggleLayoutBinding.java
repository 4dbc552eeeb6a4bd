/*
 * Holds typed references to the views of an addon row built around a switch: a SwitchCompat
 * toggle, a constraint Barrier, an InformationCardView, an icon, a LinearLayout container, and
 * title and subtitle text. inflate adds the layout's views straight into a caller-supplied parent
 * and then passes that parent to bind, so the parent becomes the binding's root. bind looks up
 * each child by id in a fixed order and stops at the first one that is absent, naming it in the
 * exception. Once an instance exists, every public field is final and non-null.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;

import text.LayoutIds;
import text.ViewIds;

import ru.zenvinex.core.android.views.InformationCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding implementation, that allows easy access to the views in the
 * <code>addon_switch_toggle_layout.xml</code> layout file.
 */
public final class AddonSwitchToggleLayoutBinding implements ViewBinding {
  /**
   * Is whatever view was passed to bind; when the binding comes from inflate, this is the parent
   * ViewGroup rather than a view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final SwitchCompat toggleSwitch;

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

  /**
   * The parameters are in a different order from the fields, and titleText and subtitleText share
   * a type. Swapping them in the call from bind would still compile and would silently exchange
   * the two labels.
   */
  private AddonSwitchToggleLayoutBinding(@NonNull View rootView, @NonNull SwitchCompat toggleSwitch,
      @NonNull Barrier barrier, @NonNull InformationCardView infoCard, @NonNull ImageView icon,
      @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.toggleSwitch = toggleSwitch;
    this.icon = icon;
    this.infoCard = infoCard;
    this.container = container;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each step stores the id in id before the lookup and breaks out of the labelled block on null,
   * so the code after the block always reports the first missing view. For example, if the switch
   * and barrier are found but the info card is not, id still holds ViewIds.infoCard and the
   * message names that resource.
   */
  @NonNull
  public static AddonSwitchToggleLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.toggleSwitch;
      SwitchCompat toggleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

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

      return new AddonSwitchToggleLayoutBinding(rootView, toggleSwitch, barrier, infoCard, icon,
          container, titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable;
    // it throws Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the new views to parent and returns parent,
   * so bind searches parent's whole subtree and the binding's root is the caller's own ViewGroup.
   */
  @NonNull
  public static AddonSwitchToggleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The binding's root is the parent itself, so a null parent is rejected before inflating even
    // though the parameter is annotated NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.addonSwitchToggleLayout, parent);
    return bind(parent);
  }
}
