/*
 * Wraps a layout whose root view is itself an InformationCardView, exposing it both as the binding
 * root and as warningCard. Callers either go through inflate, which ends in bind, or pass an
 * already inflated view straight to bind.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import railway.R;

import ru.zenvinex.core.android.views.InformationCardView;

public final class ItemBriroLixTariffWarningBinding implements ViewBinding {
  @NonNull
  private final InformationCardView rootView;

  @NonNull
  public final InformationCardView warningCard;

  private ItemBriroLixTariffWarningBinding(@NonNull InformationCardView rootView,
      @NonNull InformationCardView warningCard) {
    this.rootView = rootView;
    this.warningCard = warningCard;
  }

  @Override
  @NonNull
  public InformationCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriroLixTariffWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriroLixTariffWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without being attached, so a non-null parent only supplies layout
    // params. The addView below does the attaching and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_railway_seats_tariff_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriroLixTariffWarningBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the card, so warningCard and rootView are the same object. A root of any other
    // type throws ClassCastException here.
    InformationCardView warningCard = (InformationCardView) rootView;

    return new ItemBriroLixTariffWarningBinding((InformationCardView) rootView, warningCard);
  }
}
