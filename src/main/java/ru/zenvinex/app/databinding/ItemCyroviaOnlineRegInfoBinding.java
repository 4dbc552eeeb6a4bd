/*
 * Wraps a layout whose root view is an online-registration information view. The same object
 * serves as the binding's root and its single field, so binding needs no ID lookup and has no
 * missing-view error.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import resources.LayoutIds;

import ru.zenvinex.feature_cyrovia.online_registation.view.AncillaryOnlineRegInfoView;

import androidx.viewbinding.ViewBinding;

public final class ItemCyroviaOnlineRegInfoBinding implements ViewBinding {
  @NonNull
  private final AncillaryOnlineRegInfoView rootView;

  @NonNull
  public final AncillaryOnlineRegInfoView onlineRegInfo;

  private ItemCyroviaOnlineRegInfoBinding(@NonNull AncillaryOnlineRegInfoView rootView,
      @NonNull AncillaryOnlineRegInfoView onlineRegInfo) {
    this.rootView = rootView;
    this.onlineRegInfo = onlineRegInfo;
  }

  @Override
  @NonNull
  public AncillaryOnlineRegInfoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCyroviaOnlineRegInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCyroviaOnlineRegInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_cyrovia_online_reg_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCyroviaOnlineRegInfoBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast without error and leave both fields null, so it is
    // rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root itself means any other top-level view type throws a ClassCastException.
    AncillaryOnlineRegInfoView onlineRegInfo = (AncillaryOnlineRegInfoView) rootView;

    // Passes one reference for both rootView and onlineRegInfo.
    return new ItemCyroviaOnlineRegInfoBinding((AncillaryOnlineRegInfoView) rootView, onlineRegInfo);
  }
}
