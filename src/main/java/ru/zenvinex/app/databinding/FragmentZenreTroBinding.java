/*
 * Binds the fragment_priority_support layout, rooted in a FrameLayout, to twelve views. These are
 * a web view, a nested content frame, a divider, a toggle, an action button, a title, a loader,
 * two RecyclerViews and three labels. The inflate methods produce the root and pass it to bind,
 * which looks up each view in a fixed order. The binding is built only when all views are found;
 * otherwise bind throws, naming the first missing id.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.views.ColoredWebView;

public final class FragmentZenreTroBinding implements ViewBinding {
  /**
   * The outer FrameLayout returned by getRoot. It is distinct from contentLayout, which is a child
   * FrameLayout found by its own id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ColoredWebView descriptionWebView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  /**
   * Called only by bind after every view has passed its null check; the fields are final and keep
   * these references afterwards.
   */
  private FragmentZenreTroBinding(@NonNull FrameLayout rootView,
      @NonNull ColoredWebView descriptionWebView, @NonNull FrameLayout contentLayout,
      @NonNull View divider, @NonNull ToggleButton toggleButton, @NonNull Button actionButton,
      @NonNull TextView titleText, @NonNull LoaderView loaderView,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel) {
    this.rootView = rootView;
    this.descriptionWebView = descriptionWebView;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.toggleButton = toggleButton;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.loaderView = loaderView;
    this.firstList = firstList;
    this.secondList = secondList;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZenreTroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZenreTroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the layout root as the result for bind; attaching, if requested,
    // is done separately by addView.
    View root = inflater.inflate(LayoutIds.fragment_priority_support, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZenreTroBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Every break jumps to the throw after this block, so the code after the block runs only when
    // a view is absent.
    missingId: {
      id = ViewIds.description_web_view;
      ColoredWebView descriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionWebView == null) {
        break missingId;
      }

      id = ViewIds.priority_support_content;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The same divider id constant is used by the online registration binding. The search is
      // limited to this rootView's descendants, so it finds this layout's divider.
      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.toggle_button;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = ViewIds.priority_support_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.priority_support_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.priority_support_loader;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = ViewIds.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = ViewIds.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = ViewIds.priority_support_first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = ViewIds.priority_support_second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = ViewIds.priority_support_third_label;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // The cast to FrameLayout assumes bind was given this layout's root and throws
      // ClassCastException for any other type.
      return new FragmentZenreTroBinding((FrameLayout) rootView, descriptionWebView,
          contentLayout, divider, toggleButton, actionButton, titleText, loaderView, firstList,
          secondList, firstLabel, secondLabel, thirdLabel);
    }
    // getResourceName turns the failing id into its full resource name. For example, if first_list
    // is missing, seven lookups pass and the message names the first_list entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
