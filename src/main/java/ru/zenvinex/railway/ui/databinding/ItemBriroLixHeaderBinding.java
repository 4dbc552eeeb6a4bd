/*
 * Binds a header layout rooted in a LinearLayoutCompat that holds two TextViews. inflate produces
 * the view tree and routes it through bind. bind fetches both text views by a fixed sequence of
 * lookups and builds the binding only if both exist; otherwise it throws with the name of the
 * first one missing.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppConfig;
import resources.AppConfigurationImpl;

public final class ItemBriroLixHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  private ItemBriroLixHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriroLixHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriroLixHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflated view is not attached by the inflater, so the result stays the layout's own
    // root; attaching, if asked, happens through addView.
    View root = inflater.inflate(AppConfigurationImpl.e, parent, false);
    // attachToParent set to true with a null parent fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriroLixHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppConfig.r;
      // The search covers only views beneath rootView; a match of a type other than TextView
      // throws ClassCastException on assignment.
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = AppConfig.t;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      // The root cast comes last, so it can only fail after both children were found.
      return new ItemBriroLixHeaderBinding((LinearLayoutCompat) rootView, firstTextView, secondTextView);
    }
    // If the first text view exists but the second does not, id holds AppConfig.t at this point,
    // and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
