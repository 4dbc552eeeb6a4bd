/*
 * Holds a layout made of one TextView that serves as both root and only content. Both inflate
 * overloads hand the inflated view to bind, which checks it for null and casts it, with no id
 * lookups.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources5.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ItemTextAboutFeesBannerBinding implements ViewBinding {
  @NonNull
  private final TextView feesText;

  private ItemTextAboutFeesBannerBinding(@NonNull TextView feesText) {
    this.feesText = feesText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return feesText;
  }

  @NonNull
  public static ItemTextAboutFeesBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextAboutFeesBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params. Attaching is manual and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(LayoutIds.itemTextAboutFeesBanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextAboutFeesBannerBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this explicit check is the only guard against a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated root must be a TextView, or this cast throws ClassCastException.
    return new ItemTextAboutFeesBannerBinding((TextView) rootView);
  }
}
