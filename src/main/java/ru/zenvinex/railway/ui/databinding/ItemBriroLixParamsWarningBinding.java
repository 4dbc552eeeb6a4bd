/*
 * Wraps a layout whose root is itself an InformationCardView, exposing it through getRoot and the
 * informationCardView field. inflate builds the view and delegates to bind. bind performs no child
 * lookups, only a null check and a cast.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import resources.AppConfigurationImpl;

import ru.zenvinex.core.android.views.InformationCardView;

public final class ItemBriroLixParamsWarningBinding implements ViewBinding {
  @NonNull
  private final InformationCardView rootView;

  @NonNull
  public final InformationCardView informationCardView;

  private ItemBriroLixParamsWarningBinding(@NonNull InformationCardView rootView,
      @NonNull InformationCardView informationCardView) {
    this.rootView = rootView;
    this.informationCardView = informationCardView;
  }

  @Override
  @NonNull
  public InformationCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriroLixParamsWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriroLixParamsWarningBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the card as the returned view; parent supplies layout
    // parameters only.
    View root = inflater.inflate(AppConfigurationImpl.h, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriroLixParamsWarningBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; otherwise both fields refer to the same
    // card.
    InformationCardView informationCardView = (InformationCardView) rootView;

    return new ItemBriroLixParamsWarningBinding((InformationCardView) rootView, informationCardView);
  }
}
