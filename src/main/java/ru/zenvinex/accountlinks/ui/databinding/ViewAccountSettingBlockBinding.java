/*
 * Binds the account setting block layout, a LinearLayout with a container, a title and a subtitle,
 * to typed fields. Both `inflate` methods first create the layout detached and, when asked, add it
 * to the parent. They then hand the new view to `bind`, which checks the three required children
 * and casts the root to LinearLayout.
 */
package ru.zenvinex.accountlinks.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.accountlink.ui.AccountLinkIds;
import app.accountlink.ui.AccountLinkLayouts;

public final class ViewAccountSettingBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ViewAccountSettingBlockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountSettingBlockBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    int index = AccountLinkLayouts.accountSettingBlock;
    // Inflated with attachToParent false so the layout is never added twice; the parent, if given,
    // still supplies layout params for the root.
    View view = inflater.inflate(index, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with null this call throws
      // NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewAccountSettingBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountSettingBlockBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    // As in the other bindings, the lookup order (container, title, subtitle) decides which
    // missing id is reported.
    missingId: {
      id = AccountLinkIds.blockContainerId;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AccountLinkIds.blockTitleId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AccountLinkIds.blockSubtitleId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast happens only after all three children were found; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ViewAccountSettingBlockBinding((LinearLayout) rootView, container, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
