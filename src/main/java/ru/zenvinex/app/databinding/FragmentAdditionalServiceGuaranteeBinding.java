/*
 * Binds the additional-service guarantee fragment layout, rooted at a FrameLayout, to its buttons,
 * texts, loader, tag label and three guarantee blocks. The blocks are nested layouts: bind finds
 * each block's container view and wraps it in an ItemGuaranteeBlockBinding, so callers reach the
 * block's own children through that binding. The inflate overloads inflate the layout detached,
 * add it to parent on request, and then call bind. bind walks thirteen ids in a fixed order and
 * throws on the first one that is absent.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.databinding.ItemGuaranteeBlockBinding;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.android.views.TagLabelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAdditionalServiceGuaranteeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding made from the view with id firstGuaranteeBlock, rather than the view
   * itself.
   */
  @NonNull
  public final ItemGuaranteeBlockBinding firstGuaranteeBlock;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final ItemGuaranteeBlockBinding secondGuaranteeBlock;

  @NonNull
  public final ItemGuaranteeBlockBinding thirdGuaranteeBlock;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TagLabelView tagLabel;

  @NonNull
  public final TextView firstText;

  /**
   * Looked up by the shared serviceText id, which the VIP service binding also reads into its
   * fourthText field.
   */
  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private FragmentAdditionalServiceGuaranteeBinding(@NonNull FrameLayout rootView,
      @NonNull ItemGuaranteeBlockBinding firstGuaranteeBlock, @NonNull View dividerView,
      @NonNull ToggleButton toggleButton, @NonNull Button actionButton,
      @NonNull ImageView iconImage, @NonNull LoaderView loaderView,
      @NonNull ItemGuaranteeBlockBinding secondGuaranteeBlock,
      @NonNull ItemGuaranteeBlockBinding thirdGuaranteeBlock, @NonNull TextView titleText,
      @NonNull TagLabelView tagLabel, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.firstGuaranteeBlock = firstGuaranteeBlock;
    this.dividerView = dividerView;
    this.toggleButton = toggleButton;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.loaderView = loaderView;
    this.secondGuaranteeBlock = secondGuaranteeBlock;
    this.thirdGuaranteeBlock = thirdGuaranteeBlock;
    this.titleText = titleText;
    this.tagLabel = tagLabel;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdditionalServiceGuaranteeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdditionalServiceGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only shapes the root's layout params here. Attachment happens below, so
    // the method can always bind the new root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_additional_service_guarantee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdditionalServiceGuaranteeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = ViewIds.firstGuaranteeBlock;
      // Block containers are found as plain Views because the lookup of their children is left to
      // the nested binding.
      View firstGuaranteeBlock = ViewBindings.findChildViewById(rootView, id);
      if (firstGuaranteeBlock == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found and before the remaining lookups.
      // If it throws, that error surfaces ahead of any later missing view.
      ItemGuaranteeBlockBinding binding_firstGuaranteeBlock = ItemGuaranteeBlockBinding.bind(firstGuaranteeBlock);

      id = ViewIds.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.toggleButton;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The icon, loader, title and texts use guarantee-prefixed ids, while the divider, toggle,
      // action button and tag label use unprefixed ids.
      id = ViewIds.guaranteeIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.guaranteeLoaderView;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = ViewIds.secondGuaranteeBlock;
      View secondGuaranteeBlock = ViewBindings.findChildViewById(rootView, id);
      if (secondGuaranteeBlock == null) {
        break missingId;
      }
      // Same pattern as the first block: find the container, stop if it is absent, otherwise wrap
      // it at once.
      ItemGuaranteeBlockBinding binding_secondGuaranteeBlock = ItemGuaranteeBlockBinding.bind(secondGuaranteeBlock);

      id = ViewIds.thirdGuaranteeBlock;
      View thirdGuaranteeBlock = ViewBindings.findChildViewById(rootView, id);
      if (thirdGuaranteeBlock == null) {
        break missingId;
      }
      ItemGuaranteeBlockBinding binding_thirdGuaranteeBlock = ItemGuaranteeBlockBinding.bind(thirdGuaranteeBlock);

      id = ViewIds.guaranteeTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tagLabel;
      TagLabelView tagLabel = ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = ViewIds.guaranteeFirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // secondText comes from serviceText, not a guarantee-prefixed id like its neighbours, so a
      // missing view here is reported under the name serviceText.
      id = ViewIds.serviceText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.guaranteeThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded at this point; the FrameLayout cast throws
      // ClassCastException if the root is another type. The block fields receive the nested
      // bindings, not the container views.
      return new FragmentAdditionalServiceGuaranteeBinding((FrameLayout) rootView,
          binding_firstGuaranteeBlock, dividerView, toggleButton, actionButton, iconImage,
          loaderView, binding_secondGuaranteeBlock, binding_thirdGuaranteeBlock, titleText,
          tagLabel, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
