/*
 * Binds a password-update fragment layout rooted at a ScrollView, exposing its submit button and
 * the two password inputs. inflate creates the root, adds it to a parent only on request, and
 * passes it to bind. bind finds the three children in order and fails on the first one missing.
 */
package ru.zenvinex.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation.AuthIds;
import app.navigation.AuthLayouts;

import ru.zenvinex.core.android.views.loading_button.PrimaryLoadingButton;
import ru.zenvinex.core.android.views.text_input.PasswordTextInput;

public final class FragmentAccountPasswordUpdateBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryLoadingButton submitButton;

  @NonNull
  public final PasswordTextInput passwordInput;

  @NonNull
  public final PasswordTextInput confirmPasswordInput;

  private FragmentAccountPasswordUpdateBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryLoadingButton submitButton, @NonNull PasswordTextInput passwordInput,
      @NonNull PasswordTextInput confirmPasswordInput) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without attaching;
    // addView then attaches only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(AuthLayouts.fragmentAccountPasswordUpdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountPasswordUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The submit button is the view with ID actionButton; if it is absent, the message names
      // actionButton and neither password input is searched.
      id = AuthIds.actionButton;
      PrimaryLoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton != null) {
        id = AuthIds.passwordInput;
        PasswordTextInput passwordInput = ViewBindings.findChildViewById(rootView, id);
        if (passwordInput != null) {
          id = AuthIds.confirmPasswordInput;
          PasswordTextInput confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
          if (confirmPasswordInput != null) {
            // bind assumes the root is a ScrollView; any other root type throws ClassCastException
            // after all three children are found.
            return new FragmentAccountPasswordUpdateBinding((ScrollView) rootView, submitButton,
                passwordInput, confirmPasswordInput);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
