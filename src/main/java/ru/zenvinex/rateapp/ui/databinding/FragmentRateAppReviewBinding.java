/*
 * Exposes the review screen's comment input and submit button under a LinearLayout root. The
 * inflate overloads inflate the layout and pass the root to bind. bind resolves the submit button
 * first and then the comment input, and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package ru.zenvinex.rateapp.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import ru.zenvinex.core.android.views.TextInputAreaView;

import rateappres.RateAppIds;
import rateappres.RateAppLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRateAppReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputAreaView commentInput;

  @NonNull
  public final MaterialButton submitButton;

  private FragmentRateAppReviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton submitButton, @NonNull TextInputAreaView commentInput) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.commentInput = commentInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRateAppReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRateAppReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand rather than by the inflater, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(RateAppLayouts.fragment_rate_app_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRateAppReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = RateAppIds.submitButton;
      // The cast assumes the view under this ID is a MaterialButton; a different widget type there
      // throws ClassCastException here rather than the missing-view error.
      MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = RateAppIds.commentInput;
      TextInputAreaView commentInput =
          (TextInputAreaView) ViewBindings.findChildViewById(rootView, id);
      if (commentInput == null) {
        break missingId;
      }

      return new FragmentRateAppReviewBinding((LinearLayout) rootView, submitButton, commentInput);
    }
    // Reached only through a break, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
