/*
 * Binds a LinearLayout-rooted layout holding two TextViews and a Button, each kept in a public
 * final field. inflate creates the views and forwards the root to bind. bind resolves the children
 * in the order first text, second text, button, and stops at the first one it cannot find.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.AppConfig;
import resources.AppConfigurationImpl;

public final class ItemBriroLixConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final Button actionButton;

  private ItemBriroLixConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull Button actionButton) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBriroLixConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBriroLixConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false here keeps inflate's return value as the inflated view, not parent; parent only
    // supplies layout parameters until the optional addView below.
    View root = inflater.inflate(AppConfigurationImpl.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBriroLixConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = AppConfig.q;
      // Assigning the generic result to TextView adds a cast, so a match of another view type
      // throws ClassCastException rather than breaking out.
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = AppConfig.W;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = AppConfig.a0;
      // The button lookup runs only after both text views were found, so with all three missing
      // the error names AppConfig.q, not AppConfig.a0.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout runs only once every child was found.
      return new ItemBriroLixConfirmationBinding((LinearLayout) rootView, firstTextView,
          secondTextView, actionButton);
    }
    // For example, with the first text view present and the second absent, id equals AppConfig.W
    // here and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
