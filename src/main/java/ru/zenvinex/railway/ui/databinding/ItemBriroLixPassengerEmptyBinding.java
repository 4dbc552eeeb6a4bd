/*
 * Binds a LinearLayout-rooted layout of four TextViews, each exposed as a public field. inflate
 * builds the tree and passes the root to bind. bind looks the text views up in sequence and
 * returns a binding holding all four. At the first missing one it throws a NullPointerException
 * with that child's name.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppConfig;
import resources.AppConfigurationImpl;

public final class ItemBriroLixPassengerEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  private ItemBriroLixPassengerEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriroLixPassengerEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriroLixPassengerEmptyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; parent only supplies layout
    // parameters unless addView below attaches it.
    View root = inflater.inflate(AppConfigurationImpl.k, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriroLixPassengerEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppConfig.l;
      // A child under this id of a type other than TextView makes the assignment throw
      // ClassCastException rather than breaking out.
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      // This id and the next are shared with ItemBriroLixPassengerByDemandBinding. The lookup
      // only searches this rootView's descendants.
      id = AppConfig.S;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = AppConfig.T;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = AppConfig.U;
      // This fourth lookup is reached only after the first three succeeded, so AppConfig.U is
      // reported only when it alone is missing.
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all four text views were found.
      return new ItemBriroLixPassengerEmptyBinding((LinearLayout) rootView, firstTextView,
          secondTextView, thirdTextView, fourthTextView);
    }
    // For example, with the first two text views present and the third missing, id equals
    // AppConfig.T here, so the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException in place of this exception if id has no
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
