/*
 * Wraps a layout whose root is itself a baggage-information view. The binding's root and its only
 * field are the same object, and no child lookup is done.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import resources.LayoutIds;

import ru.zenvinex.feature_cyrovia.baggage.view.AncillaryBaggageInfoView;

import androidx.viewbinding.ViewBinding;

public final class ItemCyroviaBaggageInfoBinding implements ViewBinding {
  @NonNull
  private final AncillaryBaggageInfoView rootView;

  @NonNull
  public final AncillaryBaggageInfoView baggageInfo;

  private ItemCyroviaBaggageInfoBinding(@NonNull AncillaryBaggageInfoView rootView,
      @NonNull AncillaryBaggageInfoView baggageInfo) {
    this.rootView = rootView;
    this.baggageInfo = baggageInfo;
  }

  @Override
  @NonNull
  public AncillaryBaggageInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCyroviaBaggageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCyroviaBaggageInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_cyrovia_baggage_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCyroviaBaggageInfoBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast directly, so a layout whose top-level view is another type fails here with
    // a ClassCastException.
    AncillaryBaggageInfoView baggageInfo = (AncillaryBaggageInfoView) rootView;

    // The same reference is supplied twice, once as the root and once as the named view.
    return new ItemCyroviaBaggageInfoBinding((AncillaryBaggageInfoView) rootView, baggageInfo);
  }
}
