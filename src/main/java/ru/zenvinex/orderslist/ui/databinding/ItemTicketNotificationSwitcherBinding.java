/*
 * Wraps a list-item layout that holds a text label and a switch, exposing both as final fields
 * next to its ConstraintLayout root. The two inflate overloads both create the layout and pass its
 * root to bind, and callers can also call bind on an existing view. bind looks up each child by id
 * and returns a binding only when both are found; otherwise it throws.
 */
package ru.zenvinex.orderslist.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids2.FragmentLayouts;
import app.ids2.ViewIds;

public final class ItemTicketNotificationSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat notificationSwitch;

  @NonNull
  public final TextView title;

  private ItemTicketNotificationSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull SwitchCompat notificationSwitch) {
    this.rootView = rootView;
    this.notificationSwitch = notificationSwitch;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketNotificationSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketNotificationSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved. Attaching is done
    // separately, so bind always receives the inflated root. If attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(FragmentLayouts.itemTicketNotificationSwitcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketNotificationSwitcherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The title is looked up before the switch, so when both are absent the message names the
    // title id.
    missingId: {
      id = ViewIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.notificationSwitch;
      SwitchCompat notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemTicketNotificationSwitcherBinding((ConstraintLayout) rootView,
          title, notificationSwitch);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
