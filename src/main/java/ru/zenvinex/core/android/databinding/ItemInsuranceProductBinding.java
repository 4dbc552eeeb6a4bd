/*
 * Binds an insurance product row rooted in a ConstraintLayout with a SwitchCompat toggle, a title
 * and a price. inflate creates the row detached, adds it to parent only if attachToParent is true,
 * and passes it to bind. bind finds toggle, title and price in that order and throws a
 * NullPointerException naming the first missing ID.
 */
package ru.zenvinex.core.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import text.LayoutIds;
import text.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInsuranceProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView price;

  private ItemInsuranceProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat toggle, @NonNull TextView title, @NonNull TextView price) {
    this.rootView = rootView;
    this.toggle = toggle;
    this.title = title;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsuranceProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsuranceProductBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the row gets layout params that match it. Attaching happens in the
    // next step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.item_insurance_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsuranceProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.insurance_product_toggle;
      SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ViewIds.insurance_product_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.insurance_product_price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Unlike the child lookups, the root is cast to ConstraintLayout only here, after all three
      // children were found, so a wrong root type surfaces as ClassCastException at this point.
      return new ItemInsuranceProductBinding((ConstraintLayout) rootView, toggle, title, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
