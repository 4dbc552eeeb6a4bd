/*
 * Gives typed access to the settings screen's views: inflate builds the layout from
 * LayoutIds.fragmentSettings and passes its root to bind. bind fetches 21 children by id with
 * ViewBindings.findChildViewById, wraps one of them in LayoutOrdersRoamingRefreshBinding, and
 * hands everything, with the root cast to FrameLayout, to the private constructor. Lookups run in
 * a fixed order and stop at the first missing child, whose resource name goes into a
 * NullPointerException message. Callers reach the nested refresh block through refreshBlock rather
 * than as a raw view.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.accountlinks.ui.AccountLinkSettingBlock;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.profile.settings.view.SettingSelectorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView headerView;

  @NonNull
  public final AccountLinkSettingBlock accountLinksBlock;

  @NonNull
  public final FrameLayout firstContainer;

  @NonNull
  public final TextView firstTitleView;

  @NonNull
  public final SwitchCompat firstSwitch;

  @NonNull
  public final Button logoutButton;

  /**
   * Holds a nested binding, not a view: the child found under ViewIds.refreshBlock is wrapped so
   * its own children can be reached as fields.
   */
  @NonNull
  public final LayoutOrdersRoamingRefreshBinding refreshBlock;

  @NonNull
  public final SettingSelectorView firstSelector;

  @NonNull
  public final SettingSelectorView secondSelector;

  @NonNull
  public final SettingSelectorView thirdSelector;

  @NonNull
  public final TextView secondTitleView;

  @NonNull
  public final SwitchCompat secondSwitch;

  @NonNull
  public final FrameLayout thirdContainer;

  @NonNull
  public final FrameLayout fourthContainer;

  @NonNull
  public final SwitchCompat thirdSwitch;

  @NonNull
  public final TextView thirdTitleView;

  @NonNull
  public final LinearLayout itemsLayout;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SettingSelectorView fourthSelector;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Called only from bind with arguments already null-checked; stores each one unchanged.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull TextView headerView,
      @NonNull AccountLinkSettingBlock accountLinksBlock, @NonNull FrameLayout firstContainer,
      @NonNull TextView firstTitleView, @NonNull SwitchCompat firstSwitch,
      @NonNull Button logoutButton, @NonNull LayoutOrdersRoamingRefreshBinding refreshBlock,
      @NonNull SettingSelectorView firstSelector, @NonNull SettingSelectorView secondSelector,
      @NonNull SettingSelectorView thirdSelector, @NonNull TextView secondTitleView,
      @NonNull SwitchCompat secondSwitch, @NonNull FrameLayout thirdContainer,
      @NonNull FrameLayout fourthContainer, @NonNull SwitchCompat thirdSwitch,
      @NonNull TextView thirdTitleView, @NonNull LinearLayout itemsLayout,
      @NonNull LoaderView loaderView, @NonNull ScrollView scrollView,
      @NonNull SettingSelectorView fourthSelector, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.accountLinksBlock = accountLinksBlock;
    this.firstContainer = firstContainer;
    this.firstTitleView = firstTitleView;
    this.firstSwitch = firstSwitch;
    this.logoutButton = logoutButton;
    this.refreshBlock = refreshBlock;
    this.firstSelector = firstSelector;
    this.secondSelector = secondSelector;
    this.thirdSelector = thirdSelector;
    this.secondTitleView = secondTitleView;
    this.secondSwitch = secondSwitch;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.thirdSwitch = thirdSwitch;
    this.thirdTitleView = thirdTitleView;
    this.itemsLayout = itemsLayout;
    this.loaderView = loaderView;
    this.scrollView = scrollView;
    this.fourthSelector = fourthSelector;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself, which bind
    // needs; the parent only supplies layout params.
    View root = inflater.inflate(LayoutIds.fragmentSettings, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before bind, so the binding's views are already in
      // the parent when it is returned. A null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // id is reassigned just before each lookup, so when a lookup breaks out it still holds the id
    // of the view that was absent.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw; only a
    // pass where all 21 lookups succeed builds a binding. For example, if the layout has no third
    // container, the twelve lookups before it succeed, the break leaves id as
    // ViewIds.thirdContainer, and the message names that resource.
    missingId: {
      id = ViewIds.headerView;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.accountLinksBlock;
      AccountLinkSettingBlock accountLinksBlock = ViewBindings.findChildViewById(rootView, id);
      if (accountLinksBlock == null) {
        break missingId;
      }

      id = ViewIds.firstContainer;
      FrameLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = ViewIds.firstTitleView;
      TextView firstTitleView = ViewBindings.findChildViewById(rootView, id);
      if (firstTitleView == null) {
        break missingId;
      }

      id = ViewIds.firstSwitch;
      SwitchCompat firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = ViewIds.logoutButton;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = ViewIds.refreshBlock;
      // The refresh block is fetched as a plain View because its own type is not needed; only its
      // nested binding is kept.
      View refreshBlock = ViewBindings.findChildViewById(rootView, id);
      if (refreshBlock == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws surfaces ahead of
      // a later missing id in this layout.
      LayoutOrdersRoamingRefreshBinding binding_refreshBlock = LayoutOrdersRoamingRefreshBinding.bind(refreshBlock);

      id = ViewIds.firstSelector;
      SettingSelectorView firstSelector = ViewBindings.findChildViewById(rootView, id);
      if (firstSelector == null) {
        break missingId;
      }

      id = ViewIds.secondSelector;
      SettingSelectorView secondSelector = ViewBindings.findChildViewById(rootView, id);
      if (secondSelector == null) {
        break missingId;
      }

      id = ViewIds.thirdSelector;
      SettingSelectorView thirdSelector = ViewBindings.findChildViewById(rootView, id);
      if (thirdSelector == null) {
        break missingId;
      }

      id = ViewIds.secondTitleView;
      TextView secondTitleView = ViewBindings.findChildViewById(rootView, id);
      if (secondTitleView == null) {
        break missingId;
      }

      id = ViewIds.secondSwitch;
      SwitchCompat secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = ViewIds.thirdContainer;
      FrameLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = ViewIds.fourthContainer;
      FrameLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthContainer == null) {
        break missingId;
      }

      id = ViewIds.thirdSwitch;
      SwitchCompat thirdSwitch = ViewBindings.findChildViewById(rootView, id);
      if (thirdSwitch == null) {
        break missingId;
      }

      id = ViewIds.thirdTitleView;
      TextView thirdTitleView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitleView == null) {
        break missingId;
      }

      id = ViewIds.itemsLayout;
      LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = ViewIds.loaderView;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      // The scroll view is looked up under ViewIds.settingsScrollView, not a scrollView id, so the
      // field name does not match the resource name an error message would report; the toolbar
      // below is the same.
      id = ViewIds.settingsScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.fourthSelector;
      SettingSelectorView fourthSelector = ViewBindings.findChildViewById(rootView, id);
      if (fourthSelector == null) {
        break missingId;
      }

      id = ViewIds.settingsToolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once every child is found, so a root of another type
      // throws ClassCastException instead of the missing-id error.
      return new FragmentSettingsBinding((FrameLayout) rootView, headerView, accountLinksBlock,
          firstContainer, firstTitleView, firstSwitch, logoutButton, binding_refreshBlock,
          firstSelector, secondSelector, thirdSelector, secondTitleView, secondSwitch,
          thirdContainer, fourthContainer, thirdSwitch, thirdTitleView, itemsLayout, loaderView,
          scrollView, fourthSelector, toolbar);
    }
    // getResourceName yields the package:type/entry name of the missing id; if the id is unknown
    // to the resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, with the resource name appended to a
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
