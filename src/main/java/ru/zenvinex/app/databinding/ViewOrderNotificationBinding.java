/*
 * Binds a layout that holds one SwitchCompat. inflate adds the layout's views into the given
 * parent and binds against that parent, which becomes the root. bind does a single lookup and
 * throws, naming the ID, when the switch is absent.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ViewOrderNotificationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat notificationSwitch;

  private ViewOrderNotificationBinding(@NonNull View rootView,
      @NonNull SwitchCompat notificationSwitch) {
    this.rootView = rootView;
    this.notificationSwitch = notificationSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs even though parent is annotated non-null, so null fails here with the message
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; bind then searches beneath parent.
    inflater.inflate(LayoutIds.view_order_notification, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewOrderNotificationBinding bind(@NonNull View rootView) {
    // Set before the lookup so that, when notification_switch is absent, the exception below names
    // that ID.
    int id;
    missingId: {
      id = ViewIds.notification_switch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      return new ViewOrderNotificationBinding(rootView, notificationSwitch);
    }
    // getResourceName turns the numeric ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
