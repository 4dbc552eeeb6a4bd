/*
 * Binds an insurance product description, a LinearLayout holding five text views that callers fill
 * in. Some fields carry names other than their IDs: conditions comes from
 * insurance_description_name, point from insurance_description_baggage, and kid from
 * insurance_description_details. inflate builds the layout detached, attaches it only on request,
 * and then binds it.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import text.LayoutIds;
import text.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInsuranceProductDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView conditions;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView kid;

  /**
   * The constructor is private, so instances come only from bind, which reaches it only after
   * every child lookup returned a non-null view.
   */
  private ItemInsuranceProductDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView conditions, @NonNull TextView price, @NonNull TextView duration,
      @NonNull TextView point, @NonNull TextView kid) {
    this.rootView = rootView;
    this.conditions = conditions;
    this.price = price;
    this.duration = duration;
    this.point = point;
    this.kid = kid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsuranceProductDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsuranceProductDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added with parent.addView
    // after inflation rather than by the inflater.
    View root = inflater.inflate(LayoutIds.item_insurance_product_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsuranceProductDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it at the first missing view; if
    // duration is absent, the message names duration's ID and point is never searched.
    missingId: {
      id = ViewIds.insurance_description_name;
      // findChildViewById searches the children below rootView, not rootView itself, so a root
      // carrying this ID does not satisfy the lookup.
      TextView conditions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conditions == null) {
        break missingId;
      }

      id = ViewIds.insurance_description_price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = ViewIds.insurance_description_duration;
      TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = ViewIds.insurance_description_baggage;
      TextView point = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = ViewIds.insurance_description_details;
      TextView kid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (kid == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type throws ClassCastException only
      // after all five children were found.
      return new ItemInsuranceProductDescriptionBinding((LinearLayout) rootView, conditions, price,
          duration, point, kid);
    }
    // getResourceName yields the full resource name of the ID left in id, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
