/*
 * Binds a new-password fragment layout rooted at a FrameLayout, exposing its action bar, loading
 * button, scroll view, loader, info text and a nested binding for an embedded password layout. The
 * inflate overloads create the root view, add it to a parent only when asked, and pass it to bind.
 * bind searches the root's children in a fixed order, builds the nested binding from the
 * passwordLayout view, and throws naming the first required view it cannot find.
 */
package ru.zenvinex.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation.AuthIds;
import app.navigation.AuthLayouts;

import ru.zenvinex.auth.view.AuthActionBar;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.android.views.loading_button.PrimaryLoadingButton;

public final class FragmentAccountNewPasswordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AuthActionBar actionBar;

  @NonNull
  public final PrimaryLoadingButton loadingButton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Stores the nested binding built by LayoutAccountPasswordBinding.bind, not the container view
   * itself.
   */
  @NonNull
  public final LayoutAccountPasswordBinding passwordLayout;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final TextView textView;

  private FragmentAccountNewPasswordBinding(@NonNull FrameLayout rootView,
      @NonNull AuthActionBar actionBar, @NonNull PrimaryLoadingButton loadingButton,
      @NonNull ScrollView scrollView, @NonNull LayoutAccountPasswordBinding passwordLayout,
      @NonNull LoaderView loader, @NonNull TextView textView) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.loadingButton = loadingButton;
    this.scrollView = scrollView;
    this.passwordLayout = passwordLayout;
    this.loader = loader;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is inflated without layout params derived from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountNewPasswordBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so parent only supplies layout params and
    // attaching is left to the explicit addView; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(AuthLayouts.fragmentAccountNewPassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountNewPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AuthIds.actionBar;
      AuthActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar != null) {
        id = AuthIds.actionButton;
        PrimaryLoadingButton loadingButton = ViewBindings.findChildViewById(rootView, id);
        if (loadingButton != null) {
          id = AuthIds.contentScroll;
          ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
          if (scrollView != null) {
            id = AuthIds.passwordLayout;
            View passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout != null) {
              // The found view is passed to LayoutAccountPasswordBinding.bind so its own children
              // are bound too; this runs before loader and infoText are searched.
              LayoutAccountPasswordBinding binding_passwordLayout = LayoutAccountPasswordBinding.bind(passwordLayout);
              id = AuthIds.loader;
              LoaderView loader = ViewBindings.findChildViewById(rootView, id);
              if (loader != null) {
                id = AuthIds.infoText;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                  // The root is cast to FrameLayout, so bind needs a FrameLayout root and throws
                  // ClassCastException otherwise, even when every child is present.
                  return new FragmentAccountNewPasswordBinding((FrameLayout) rootView, actionBar,
                      loadingButton, scrollView, binding_passwordLayout, loader, textView);
                }
              }
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
