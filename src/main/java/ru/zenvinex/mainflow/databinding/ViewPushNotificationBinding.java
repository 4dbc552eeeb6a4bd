/*
 * Binds the two required ToggleListElement views of the push notification layout under a root
 * supplied by the caller. inflate attaches the layout into the parent and binds against that
 * parent. bind looks up firstToggle and then secondToggle and throws with the resource name of the
 * first one it cannot find.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import booking.flow2.LayoutIds;
import booking.flow2.ViewIds;

import ru.zenvinex.core.android.views.ToggleListElement;

public final class ViewPushNotificationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ToggleListElement firstToggle;

  @NonNull
  public final ToggleListElement secondToggle;

  private ViewPushNotificationBinding(@NonNull View rootView,
      @NonNull ToggleListElement firstToggle, @NonNull ToggleListElement secondToggle) {
    this.rootView = rootView;
    this.firstToggle = firstToggle;
    this.secondToggle = secondToggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPushNotificationBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be reported by name.
    int id;
    // Setting id before each search means the code after this block reports exactly the lookup
    // that failed. If only secondToggle is missing, the message names secondToggle.
    missingId: {
      id = ViewIds.firstToggle;
      ToggleListElement firstToggle = ViewBindings.findChildViewById(rootView, id);
      if (firstToggle == null) {
        break missingId;
      }

      id = ViewIds.secondToggle;
      ToggleListElement secondToggle = ViewBindings.findChildViewById(rootView, id);
      if (secondToggle == null) {
        break missingId;
      }

      // Both fields share a type, so the argument order decides which view each toggle field
      // refers to.
      return new ViewPushNotificationBinding(rootView, firstToggle, secondToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPushNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent at runtime, since @NonNull alone does not stop one.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views become children of parent, so the later lookups search parent's subtree.
    inflater.inflate(LayoutIds.view_push_notification, parent);
    return bind(parent);
  }
}
