/*
 * Wraps the additional-services spacing layout, whose root is a Space with no children. bind
 * therefore has nothing to look up and just casts and stores the root.
 */
package ru.zenvinex.paymentdetails.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import resources.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ItemStep2AdditionalServicesSpacingBinding implements ViewBinding {
  @NonNull
  private final Space root;

  private ItemStep2AdditionalServicesSpacingBinding(@NonNull Space root) {
    this.root = root;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return root;
  }

  @NonNull
  public static ItemStep2AdditionalServicesSpacingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStep2AdditionalServicesSpacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the Space itself. Passing true for attachToParent needs
    // a non-null parent, because addView is called on it.
    View root = inflater.inflate(LayoutIds.item_step2_additional_services_spacing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStep2AdditionalServicesSpacingBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only thing that rejects a null root before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemStep2AdditionalServicesSpacingBinding((Space) rootView);
  }
}
