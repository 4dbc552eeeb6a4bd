/*
 * Gives typed access to the VIP status fragment layout, inflated from LayoutIds.fragmentVipStatus.
 * bind finds each required descendant by its ViewIds entry, throws on the first one absent, and
 * otherwise builds a binding whose public final fields hold the found views under a FrameLayout
 * root.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.android.views.TextInputView;

public final class FragmentVipStatusBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextInputView firstTextInputView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextInputView secondTextInputView;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView textView;

  /**
   * The constructor is private, so only bind can create an instance, and every field arrives
   * non-null.
   */
  private FragmentVipStatusBinding(@NonNull FrameLayout root,
      @NonNull TextInputView firstTextInputView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextInputView secondTextInputView, @NonNull LoaderView loaderView,
      @NonNull MaterialToolbar toolbar, @NonNull Button button, @NonNull TextView textView) {
    this.root = root;
    this.firstTextInputView = firstTextInputView;
    this.appBarLayout = appBarLayout;
    this.secondTextInputView = secondTextInputView;
    this.loaderView = loaderView;
    this.toolbar = toolbar;
    this.button = button;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentVipStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipStatusBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root; attaching, when asked for,
    // is done by hand and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragmentVipStatus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run only among rootView's descendants, and rootView must be a FrameLayout for the
   * final cast.
   */
  @NonNull
  public static FragmentVipStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id always holds the last id tried, so on a break it names the view that was missing; for
    // example, if vipStatusText alone is absent, the message names ViewIds.vipStatusText.
    missingId: {
      id = ViewIds.firstTextInput;
      TextInputView firstTextInputView = (TextInputView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextInputView == null) {
        break missingId;
      }

      id = ViewIds.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = ViewIds.secondTextInput;
      TextInputView secondTextInputView = (TextInputView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextInputView == null) {
        break missingId;
      }

      id = ViewIds.loader;
      LoaderView loaderView = (LoaderView) ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.vipStatusButton;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ViewIds.vipStatusText;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view error.
      return new FragmentVipStatusBinding((FrameLayout) rootView, firstTextInputView, appBarLayout,
          secondTextInputView, loaderView, toolbar, button, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
