/*
 * Binds a layout holding an icon and a label that is inflated directly into a caller-supplied
 * parent. The parent then serves as the binding's root. bind searches that root for both ids and
 * throws a NullPointerException that names the first id it cannot find.
 */
package ru.zenvinex.step1traveldetails.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import traveldetails.TariffStyleAttrs;
import traveldetails.TravelDetailsIds;

public final class ViewAirTariffOptionBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  private ViewAirTariffOptionBinding(@NonNull View root, @NonNull ImageView iconView,
      @NonNull TextView labelView) {
    this.root = root;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewAirTariffOptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop null at runtime; this check fails early with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, since the two-argument inflate attaches whenever the
    // root is non-null.
    inflater.inflate(TariffStyleAttrs.airTariffOption, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAirTariffOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = TravelDetailsIds.tariffIcon;
      // When several option layouts are inflated into one parent, the same ids repeat, and each
      // lookup returns the first match in child order.
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = TravelDetailsIds.tariffLabelText;
      TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // rootView is stored as given, so getRoot returns the parent that was passed to inflate.
      return new ViewAirTariffOptionBinding(rootView, iconView, labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
