/*
 * Binds the coverage fragment's layout into typed fields over a FrameLayout root. The fields
 * include a toggle, a button, two nested coverage-block bindings, a loader, a tag label and four
 * text views. The inflate overloads create the tree and delegate to bind. bind resolves eleven
 * children by id in a fixed order and stops at the first absent one. The two blocks are wrapped
 * through ItemCoverageBlockBinding.bind, so callers reach the block contents through nested
 * bindings rather than raw views.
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

import app.resources.ViewIds;
import app.resources.LayoutIds;

import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.android.views.TagLabelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCoverageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View view;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final Button button;

  @NonNull
  public final ItemCoverageBlockBinding firstBlock;

  @NonNull
  public final ItemCoverageBlockBinding secondBlock;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TagLabelView tagLabelView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  private FragmentCoverageBinding(@NonNull FrameLayout rootView, @NonNull View view,
      @NonNull ToggleButton toggleButton, @NonNull Button button,
      @NonNull ItemCoverageBlockBinding firstBlock, @NonNull ItemCoverageBlockBinding secondBlock,
      @NonNull LoaderView loaderView, @NonNull TextView firstTextView,
      @NonNull TagLabelView tagLabelView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView) {
    this.rootView = rootView;
    this.view = view;
    this.toggleButton = toggleButton;
    this.button = button;
    this.firstBlock = firstBlock;
    this.secondBlock = secondBlock;
    this.loaderView = loaderView;
    this.firstTextView = firstTextView;
    this.tagLabelView = tagLabelView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoverageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoverageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params. The root is added afterwards
    // only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(LayoutIds.FRAGMENT_COVERAGE, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoverageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.COMMON_VIEW;
      // COMMON_VIEW is kept as a plain View with no cast, so any view class under that id is
      // accepted.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // In this layout ACTION_BUTTON must be a ToggleButton or a subclass. A plain Button under
      // that id throws ClassCastException here.
      id = ViewIds.ACTION_BUTTON;
      ToggleButton toggleButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = ViewIds.COVERAGE_BUTTON;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Each coverage block is found as a bare View and then handed to
      // ItemCoverageBlockBinding.bind. The stored field is a nested binding over that block's
      // subtree, not the view itself. Anything that call throws passes straight out of this
      // method.
      id = ViewIds.FIRST_COVERAGE_BLOCK;
      View firstBlock = ViewBindings.findChildViewById(rootView, id);
      if (firstBlock == null) {
        break missingId;
      }
      ItemCoverageBlockBinding bindingFirstBlock = ItemCoverageBlockBinding.bind(firstBlock);

      id = ViewIds.SECOND_COVERAGE_BLOCK;
      View secondBlock = ViewBindings.findChildViewById(rootView, id);
      if (secondBlock == null) {
        break missingId;
      }
      ItemCoverageBlockBinding bindingSecondBlock = ItemCoverageBlockBinding.bind(secondBlock);

      id = ViewIds.COVERAGE_LOADER;
      LoaderView loaderView = (LoaderView) ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = ViewIds.COVERAGE_FIRST_TEXT;
      TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = ViewIds.TAG_LABEL;
      TagLabelView tagLabelView = (TagLabelView) ViewBindings.findChildViewById(rootView, id);
      if (tagLabelView == null) {
        break missingId;
      }

      id = ViewIds.COVERAGE_SECOND_TEXT;
      TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = ViewIds.COMMON_TEXT;
      TextView thirdTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = ViewIds.COVERAGE_FOURTH_TEXT;
      TextView fourthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after all eleven lookups succeed. A root of
      // another class fails with ClassCastException.
      return new FragmentCoverageBinding((FrameLayout) rootView, view, toggleButton, button,
          bindingFirstBlock, bindingSecondBlock, loaderView, firstTextView, tagLabelView,
          secondTextView, thirdTextView, fourthTextView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. The
    // first absent view in lookup order is the one reported. For example, with the loader missing
    // the message names the COVERAGE_LOADER resource, even if later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
