/*
 * Binds the thanks screen, whose LinearLayout root holds one required done button. inflate builds
 * the layout and hands it to bind. bind either returns a binding that wraps both views or throws a
 * NullPointerException naming the done button ID when that view is absent.
 */
package ru.zenvinex.rateapp.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rateappres.RateAppIds;
import rateappres.RateAppLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRateAppThanksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button doneButton;

  private FragmentRateAppThanksBinding(@NonNull LinearLayout rootView, @NonNull Button doneButton) {
    this.rootView = rootView;
    this.doneButton = doneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateAppThanksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateAppThanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(RateAppLayouts.fragment_rate_app_thanks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateAppThanksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = RateAppIds.doneButton;
      Button doneButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentRateAppThanksBinding((LinearLayout) rootView, doneButton);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
