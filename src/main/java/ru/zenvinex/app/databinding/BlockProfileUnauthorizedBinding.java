/*
 * Binds the signed-out profile block, a LinearLayout with four ButtonProfile children. inflate
 * creates the layout detached and attaches it only when asked. bind finds the four buttons by id
 * in order before casting the root, and the first button not found ends binding with a
 * NullPointerException that names its resource.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.profile.main.view.child_view.ButtonProfile;

public final class BlockProfileUnauthorizedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is filled in bind from an id: braraRia from PROFILE_UNAUTH_LOGIN_BUTTON, settings
   * from PROFILE_UNAUTH_REGISTER_BUTTON, rateApp from PROFILE_UNAUTH_HELP_BUTTON, openCareService
   * from PROFILE_UNAUTH_SUPPORT_BUTTON.
   */
  @NonNull
  public final ButtonProfile braraRia;

  @NonNull
  public final ButtonProfile settings;

  @NonNull
  public final ButtonProfile rateApp;

  @NonNull
  public final ButtonProfile openCareService;

  private BlockProfileUnauthorizedBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonProfile braraRia, @NonNull ButtonProfile settings,
      @NonNull ButtonProfile rateApp, @NonNull ButtonProfile openCareService) {
    this.rootView = rootView;
    this.braraRia = braraRia;
    this.settings = settings;
    this.rateApp = rateApp;
    this.openCareService = openCareService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockProfileUnauthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockProfileUnauthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so parent only lends layout params; if attachToParent is
    // true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(LayoutIds.BLOCK_PROFILE_UNAUTHORIZED, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The buttons are looked up in the order price subscriptions, settings, rate app, care service. When several are
   * missing, the earliest of these is the one named in the message.
   */
  @NonNull
  public static BlockProfileUnauthorizedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, with only the help button missing, id ends as PROFILE_UNAUTH_HELP_BUTTON and
    // the lookup for the support button never runs.
    missingId: {
      id = ViewIds.PROFILE_UNAUTH_LOGIN_BUTTON;
      ButtonProfile braraRia = ViewBindings.findChildViewById(rootView, id);
      if (braraRia == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_UNAUTH_REGISTER_BUTTON;
      ButtonProfile settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_UNAUTH_HELP_BUTTON;
      ButtonProfile rateApp = ViewBindings.findChildViewById(rootView, id);
      if (rateApp == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_UNAUTH_SUPPORT_BUTTON;
      ButtonProfile openCareService = ViewBindings.findChildViewById(rootView, id);
      if (openCareService == null) {
        break missingId;
      }

      // The root is cast only after all four buttons were found, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view message.
      return new BlockProfileUnauthorizedBinding((LinearLayout) rootView, braraRia,
          settings, rateApp, openCareService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
