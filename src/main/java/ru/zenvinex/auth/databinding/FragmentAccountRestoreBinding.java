/*
 * Binds an account-restore fragment layout rooted at a FrameLayout, exposing its action bar, back
 * button, scroll area, loader, submit button and a nested binding for an embedded email layout.
 * The inflate overloads create the root, attach it to a parent only when asked, and hand it to
 * bind. bind searches six children in a fixed order, wraps the emailLayout view in its own
 * binding, and throws naming the first required ID it cannot find.
 */
package ru.zenvinex.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation.AuthIds;
import app.navigation.AuthLayouts;

import ru.zenvinex.auth.view.AuthActionBar;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.android.views.loading_button.PrimaryLoadingButton;

public final class FragmentAccountRestoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AuthActionBar actionBar;

  @NonNull
  public final Button backButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Holds the binding produced by LayoutAccountEmailBinding.bind for the embedded email layout,
   * not the raw container view.
   */
  @NonNull
  public final LayoutAccountEmailBinding emailLayout;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final PrimaryLoadingButton submitButton;

  private FragmentAccountRestoreBinding(@NonNull FrameLayout rootView,
      @NonNull AuthActionBar actionBar, @NonNull Button backButton,
      @NonNull NestedScrollView scrollView, @NonNull LayoutAccountEmailBinding emailLayout,
      @NonNull LoaderView loader, @NonNull PrimaryLoadingButton submitButton) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backButton = backButton;
    this.scrollView = scrollView;
    this.emailLayout = emailLayout;
    this.loader = loader;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountRestoreBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false and added below instead, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AuthLayouts.fragmentAccountRestore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountRestoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AuthIds.actionBar;
      AuthActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar != null) {
        id = AuthIds.backButton;
        Button backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
          id = AuthIds.contentScroll;
          // The view under contentScroll must be a NestedScrollView here; a different class fails
          // the cast in this assignment rather than yielding null.
          NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
          if (scrollView != null) {
            id = AuthIds.emailLayout;
            View emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout != null) {
              // Only once the email container is found is it handed to
              // LayoutAccountEmailBinding.bind; the loader and submit button are searched
              // afterwards.
              LayoutAccountEmailBinding binding_emailLayout = LayoutAccountEmailBinding.bind(emailLayout);
              id = AuthIds.loader;
              LoaderView loader = ViewBindings.findChildViewById(rootView, id);
              if (loader != null) {
                id = AuthIds.submitButton;
                PrimaryLoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
                if (submitButton != null) {
                  return new FragmentAccountRestoreBinding((FrameLayout) rootView, actionBar,
                      backButton, scrollView, binding_emailLayout, loader, submitButton);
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
