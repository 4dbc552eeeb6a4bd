/*
 * Binds a FrameLayout-rooted bottom sheet layout. It holds a background view, a toggle, an action
 * button, a loader, text views, a tag label and two coverage blocks. Each coverage block is found
 * as a plain view and wrapped by CoverageBlockBinding.bind, so its title, icon and subtitle are
 * reached through a nested binding. inflate inflates unattached, optionally adds the root to the
 * parent, and calls bind. bind checks IDs in a fixed order and throws with the name of the first
 * one missing.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mainflowresources.LayoutIds;
import mainflowresources.ViewIds;

import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.android.views.TagLabelView;

public final class DelayCoverageBsLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * Typed as a plain View because it is looked up without a cast, so any view type satisfies it.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final Button actionButton;

  /**
   * firstBlock and secondBlock are separate CoverageBlockBinding instances over two different
   * block views, each with its own titleText, iconWidget and subtitleText.
   */
  @NonNull
  public final CoverageBlockBinding firstBlock;

  @NonNull
  public final CoverageBlockBinding secondBlock;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TagLabelView tagLabel;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView noteText;

  private DelayCoverageBsLayoutBinding(@NonNull FrameLayout rootLayout,
      @NonNull View backgroundView, @NonNull ToggleButton toggleButton, @NonNull Button actionButton,
      @NonNull CoverageBlockBinding firstBlock, @NonNull CoverageBlockBinding secondBlock,
      @NonNull LoaderView loaderView, @NonNull TextView titleText, @NonNull TagLabelView tagLabel,
      @NonNull TextView priceText, @NonNull TextView dateText, @NonNull TextView noteText) {
    this.rootLayout = rootLayout;
    this.backgroundView = backgroundView;
    this.toggleButton = toggleButton;
    this.actionButton = actionButton;
    this.firstBlock = firstBlock;
    this.secondBlock = secondBlock;
    this.loaderView = loaderView;
    this.titleText = titleText;
    this.tagLabel = tagLabel;
    this.priceText = priceText;
    this.dateText = dateText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DelayCoverageBsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DelayCoverageBsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. The manual attach below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.delayCoverageBsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DelayCoverageBsLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported below.
    int id;
    // id always holds the ID being checked when a break happens. For example, if the background
    // view, toggle and action button are found but no view has firstCoverageBlock, id is that
    // constant and its resource name is reported.
    missingId: {
      id = ViewIds.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = ViewIds.toggleButton;
      ToggleButton toggleButton = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.firstCoverageBlock;
      View firstBlock = ViewBindings.findChildViewById(rootView, id);
      if (firstBlock == null) {
        break missingId;
      }
      // Runs right after the first block is found and before the remaining lookups. If that block
      // lacks one of its own children, CoverageBlockBinding.bind throws naming the child's ID, and
      // the later views of this layout are never checked.
      CoverageBlockBinding firstBlockBinding = CoverageBlockBinding.bind(firstBlock);

      id = ViewIds.secondCoverageBlock;
      View secondBlock = ViewBindings.findChildViewById(rootView, id);
      if (secondBlock == null) {
        break missingId;
      }
      // The second block is bound the same way, and its view must also have a CardView root.
      CoverageBlockBinding secondBlockBinding = CoverageBlockBinding.bind(secondBlock);

      id = ViewIds.coverageLoaderView;
      LoaderView loaderView = (LoaderView) ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = ViewIds.coverageTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tagLabel;
      TagLabelView tagLabel = (TagLabelView) ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      // priceText is looked up by descriptionText, the same ID CoverageBlockBinding uses for its
      // subtitle. findChildViewById returns the first view with that ID it reaches among the
      // root's children, taken in order.
      id = ViewIds.descriptionText;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ViewIds.noteText;
      TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The constructor receives the nested bindings, not the block views, so the block roots are
      // reached through firstBlock.getRoot() and secondBlock.getRoot().
      return new DelayCoverageBsLayoutBinding((FrameLayout) rootView, backgroundView, toggleButton,
          actionButton, firstBlockBinding, secondBlockBinding, loaderView, titleText, tagLabel,
          priceText, dateText, noteText);
    }
    // Converts the ID left in id into its resource name for the message; an ID unknown to the
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
