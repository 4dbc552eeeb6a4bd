/*
 * Binds the setting selector layout, a ConstraintLayout root with two TextViews. The inflate
 * overloads create the view without attaching it during inflation, add it to parent when asked,
 * and pass it to bind. bind finds both TextViews by id and throws, naming the first one missing.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSettingSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  private ViewSettingSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is built detached and its root layout params are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingSelectorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent is used only to resolve layout params.
    View root = inflater.inflate(LayoutIds.viewSettingSelector, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null. addView runs before binding, so if
      // bind then throws, the view stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingSelectorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.settingSelectorTextView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.settingSelectorTextView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException for
      // any other root type.
      return new ViewSettingSelectorBinding((ConstraintLayout) rootView, textView1, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
