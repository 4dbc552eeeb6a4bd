/*
 * Binds an account-restore success layout rooted at a FrameLayout, exposing its action bar, back
 * button, scroll view, done button and loader. The inflate overloads build the root, add it to a
 * parent only on request, and pass it to bind. bind finds five children in a fixed order and
 * creates the binding only when all exist.
 */
package ru.zenvinex.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.navigation.AuthIds;
import app.navigation.AuthLayouts;

import ru.zenvinex.auth.view.AuthActionBar;
import ru.zenvinex.core.android.views.LoaderView;

public final class FragmentAccountRestoreSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AuthActionBar actionBar;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final LoaderView loader;

  private FragmentAccountRestoreSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull AuthActionBar actionBar, @NonNull Button backButton,
      @NonNull ScrollView scrollView, @NonNull Button doneButton, @NonNull LoaderView loader) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.backButton = backButton;
    this.scrollView = scrollView;
    this.doneButton = doneButton;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountRestoreSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form has no parent, so the root gets no container-derived layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountRestoreSuccessBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of parent; attaching happens only through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AuthLayouts.fragmentAccountRestoreSuccess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountRestoreSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the ID being searched; for example, with doneButton absent, the first three
      // lookups succeed, then the block breaks and the message names doneButton while loader is
      // never searched.
      id = AuthIds.actionBar;
      AuthActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar != null) {
        id = AuthIds.actionButton;
        Button backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton != null) {
          id = AuthIds.contentScroll;
          ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
          if (scrollView != null) {
            id = AuthIds.doneButton;
            Button doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton != null) {
              id = AuthIds.loader;
              LoaderView loader = ViewBindings.findChildViewById(rootView, id);
              if (loader != null) {
                // The FrameLayout cast means bind accepts only a FrameLayout root.
                return new FragmentAccountRestoreSuccessBinding((FrameLayout) rootView, actionBar,
                    backButton, scrollView, doneButton, loader);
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
