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

/**
 * Binding for the signed-out profile block. Its root must be a LinearLayout that holds four
 * ButtonProfile children.
 */
public final class BlockProfileUnauthorizedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonProfile loginButton;

  @NonNull
  public final ButtonProfile registerButton;

  @NonNull
  public final ButtonProfile helpButton;

  @NonNull
  public final ButtonProfile supportButton;

  private BlockProfileUnauthorizedBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonProfile loginButton, @NonNull ButtonProfile registerButton,
      @NonNull ButtonProfile helpButton, @NonNull ButtonProfile supportButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.helpButton = helpButton;
    this.supportButton = supportButton;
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

  /**
   * Inflates without attaching, so parent only shapes the layout params. The root is added
   * afterwards only when attachToParent is set, which then requires parent to be non-null.
   */
  @NonNull
  public static BlockProfileUnauthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.BLOCK_PROFILE_UNAUTHORIZED, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The buttons are looked up in the order login, register, help, support. When several are
   * missing, the earliest of these is the one named in the message.
   */
  @NonNull
  public static BlockProfileUnauthorizedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.PROFILE_UNAUTH_LOGIN_BUTTON;
      ButtonProfile loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_UNAUTH_REGISTER_BUTTON;
      ButtonProfile registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_UNAUTH_HELP_BUTTON;
      ButtonProfile helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = ViewIds.PROFILE_UNAUTH_SUPPORT_BUTTON;
      ButtonProfile supportButton = ViewBindings.findChildViewById(rootView, id);
      if (supportButton == null) {
        break missingId;
      }

      // The cast follows the lookups, so a root that is not a LinearLayout but has all four
      // buttons fails with ClassCastException.
      return new BlockProfileUnauthorizedBinding((LinearLayout) rootView, loginButton,
          registerButton, helpButton, supportButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
