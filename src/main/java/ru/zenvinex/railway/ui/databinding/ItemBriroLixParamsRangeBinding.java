/*
 * Binds a ConstraintLayout-rooted layout made of two pairs, each a TextView and a TextInputView,
 * held in four public fields. inflate creates the tree and hands the root to bind. bind looks the
 * four children up in the order first text, first input, second text, second input, then builds
 * the binding. It throws, naming the first child absent in that order.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppConfig;
import resources.AppConfigurationImpl;

import ru.zenvinex.core.android.views.TextInputView;

public final class ItemBriroLixParamsRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextInputView firstInputView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextInputView secondInputView;

  private ItemBriroLixParamsRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstTextView, @NonNull TextInputView firstInputView,
      @NonNull TextView secondTextView, @NonNull TextInputView secondInputView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.firstInputView = firstInputView;
    this.secondTextView = secondTextView;
    this.secondInputView = secondInputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriroLixParamsRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriroLixParamsRangeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated view as the return value; parent, when given, only provides layout
    // parameters unless addView below attaches it.
    View root = inflater.inflate(AppConfigurationImpl.g, parent, false);
    // A true attachToParent with a null parent leads to NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriroLixParamsRangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppConfig.F;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = AppConfig.J;
      // A view found under this id that is not a TextInputView makes the assignment throw
      // ClassCastException instead of breaking out.
      TextInputView firstInputView = ViewBindings.findChildViewById(rootView, id);
      if (firstInputView == null) {
        break missingId;
      }

      id = AppConfig.Q;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = AppConfig.t0;
      // This last lookup runs only when the first three succeeded, so the error reports
      // AppConfig.t0 only if it alone is missing.
      TextInputView secondInputView = ViewBindings.findChildViewById(rootView, id);
      if (secondInputView == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after every child lookup returned a view.
      return new ItemBriroLixParamsRangeBinding((ConstraintLayout) rootView, firstTextView,
          firstInputView, secondTextView, secondInputView);
    }
    // If the first pair is complete but the second TextView is missing, id equals AppConfig.Q here
    // and names the missing child in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
