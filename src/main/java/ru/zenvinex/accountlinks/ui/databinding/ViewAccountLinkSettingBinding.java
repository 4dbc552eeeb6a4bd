/*
 * Binds the eight child views of the account link setting row to typed fields. `inflate` inflates
 * the layout straight into the given parent and then binds against that parent. So the parent, not
 * a new top view, becomes the binding's root. `bind` looks the children up by id in a fixed order
 * and builds the binding only when all of them are found. Otherwise it throws a
 * NullPointerException that names the first id it could not find.
 */
package ru.zenvinex.accountlinks.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.zenvinex.core.android.views.LoaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.accountlink.ui.AccountLinkIds;
import app.accountlink.ui.AccountLinkLayouts;

public final class ViewAccountLinkSettingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final View dividerView;

  private ViewAccountLinkSettingBinding(@NonNull View rootView, @NonNull LinearLayout container,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView iconImage,
      @NonNull TextView actionText, @NonNull LoaderView loader, @NonNull ImageView arrowImage,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.actionText = actionText;
    this.loader = loader;
    this.arrowImage = arrowImage;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountLinkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's children are added to `parent` and looked up there, so without a parent there
    // is nowhere to attach or find them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    int index = AccountLinkLayouts.accountLinkSetting;
    // With a non-null root this two-argument inflate attaches the inflated views to `parent`; the
    // returned view is not needed because `bind` searches `parent` itself.
    inflater.inflate(index, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAccountLinkSettingBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    // `id` is overwritten before each lookup, so when several children are missing the reported
    // one is the first in this order: container, title, subtitle, icon, action, loader, arrow,
    // divider.
    missingId: {
      id = AccountLinkIds.containerId;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AccountLinkIds.titleId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = AccountLinkIds.subtitleId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = AccountLinkIds.iconId;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = AccountLinkIds.actionId;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = AccountLinkIds.loaderId;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = AccountLinkIds.arrowId;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = AccountLinkIds.dividerId;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ViewAccountLinkSettingBinding(rootView, container, titleText, subtitleText,
          iconImage, actionText, loader, arrowImage, dividerView);
    }
    // `getResourceName` turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
