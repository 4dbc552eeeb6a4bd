/*
 * Binds the views of the step2_guarantee_fragment layout, whose root is a FrameLayout, to typed
 * fields. inflate inflates the layout and calls bind. bind finds each required child by id, wraps
 * each guarantee block view in its own ItemGuaranteeBlockBinding, and passes everything to the
 * private constructor. Several field names differ from their ids, so the id constants in bind, not
 * the field names, decide what is matched. A missing child makes bind throw a NullPointerException
 * naming its id.
 */
package ru.zenvinex.mainflow.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import booking.flow2.LayoutIds;
import booking.flow2.ViewIds;

import ru.zenvinex.core.android.databinding.ItemGuaranteeBlockBinding;
import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.core.android.views.TagLabelView;

public final class Step2GuaranteeFragmentBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout, and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up with ViewIds.guarantee_image.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * A nested binding over the view with id guarantee_block1, not a view itself; the block's
   * children are reached through it. The same holds for guaranteeBlock2 and guaranteeBlock3.
   */
  @NonNull
  public final ItemGuaranteeBlockBinding guaranteeBlock1;

  @NonNull
  public final ItemGuaranteeBlockBinding guaranteeBlock2;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final Button actionButton;

  /**
   * textView1 to textView3 come from guarantee_text1 to guarantee_text3, and titleView comes from
   * guarantee_title.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ItemGuaranteeBlockBinding guaranteeBlock3;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TagLabelView tagLabelView;

  /**
   * Declared as a plain View and found with ViewIds.divider, so any view type carrying that id
   * satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public static Step2GuaranteeFragmentBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = ViewIds.guarantee_block1;
      View guaranteeBlock1 = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeBlock1 == null) {
        break missingId;
      }
      // Each block view is wrapped as soon as it is found, before the later lookups run. Only the
      // wrapper is kept and stored.
      ItemGuaranteeBlockBinding binding_guaranteeBlock1 = ItemGuaranteeBlockBinding.bind(guaranteeBlock1);

      id = ViewIds.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.toggle_button;
      ToggleButton toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = ViewIds.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The lookup order differs from the field order. It matters only for which id is reported
      // when several views are missing, because the first miss wins.
      id = ViewIds.guarantee_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.loader;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = ViewIds.guarantee_block2;
      View guaranteeBlock2 = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeBlock2 == null) {
        break missingId;
      }
      ItemGuaranteeBlockBinding binding_guaranteeBlock2 = ItemGuaranteeBlockBinding.bind(guaranteeBlock2);

      id = ViewIds.guarantee_block3;
      View guaranteeBlock3 = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeBlock3 == null) {
        break missingId;
      }
      ItemGuaranteeBlockBinding binding_guaranteeBlock3 = ItemGuaranteeBlockBinding.bind(guaranteeBlock3);

      id = ViewIds.guarantee_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.tag_label;
      TagLabelView tagLabelView = ViewBindings.findChildViewById(rootView, id);
      if (tagLabelView == null) {
        break missingId;
      }

      id = ViewIds.guarantee_text1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = ViewIds.guarantee_text2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = ViewIds.guarantee_text3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of another type fails with
      // ClassCastException, not with the missing-view message. The arguments are positional, with
      // three ItemGuaranteeBlockBindings and four TextViews of the same type, so swapping two of
      // them still compiles.
      return new Step2GuaranteeFragmentBinding((FrameLayout) rootView,
          binding_guaranteeBlock1, dividerView, toggleButton, actionButton, imageView,
          loaderView, binding_guaranteeBlock2, binding_guaranteeBlock3, titleView,
          tagLabelView, textView1, textView2, textView3);
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static Step2GuaranteeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Step2GuaranteeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params, then attaches separately, so bind gets the layout
    // root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.step2_guarantee_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The parameter order follows bind's lookup order, not the field declaration order, so callers
   * must pass arguments in this sequence.
   */
  private Step2GuaranteeFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ItemGuaranteeBlockBinding guaranteeBlock1, @NonNull View dividerView,
      @NonNull ToggleButton toggleButton, @NonNull Button actionButton,
      @NonNull ImageView imageView, @NonNull LoaderView loaderView,
      @NonNull ItemGuaranteeBlockBinding guaranteeBlock2,
      @NonNull ItemGuaranteeBlockBinding guaranteeBlock3, @NonNull TextView titleView,
      @NonNull TagLabelView tagLabelView, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.guaranteeBlock1 = guaranteeBlock1;
    this.dividerView = dividerView;
    this.toggleButton = toggleButton;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.loaderView = loaderView;
    this.guaranteeBlock2 = guaranteeBlock2;
    this.guaranteeBlock3 = guaranteeBlock3;
    this.titleView = titleView;
    this.tagLabelView = tagLabelView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
