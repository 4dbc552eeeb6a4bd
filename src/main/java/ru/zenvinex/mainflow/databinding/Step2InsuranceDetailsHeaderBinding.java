/*
 * Binds the four views of the step2_insurance_details_header layout, whose root is a LinearLayout,
 * to typed fields. inflate inflates the layout and calls bind, which finds each child by its
 * header or tag id and passes them to the private constructor. If any child is absent, bind throws
 * a NullPointerException naming the first missing id.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import booking.flow2.LayoutIds;
import booking.flow2.ViewIds;

import ru.zenvinex.core.android.views.TagLabelView;

public final class Step2InsuranceDetailsHeaderBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout, and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Found with ViewIds.header_icon; the title and subtitle come from header_title and
   * header_subtitle.
   */
  @NonNull
  public final ImageView iconView;

  /**
   * Uses the same tag_label id constant as the guarantee layout. The lookup only searches under
   * this binding's root, so it matches this layout's view.
   */
  @NonNull
  public final TagLabelView tagLabelView;

  @NonNull
  public static Step2InsuranceDetailsHeaderBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = ViewIds.header_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.header_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.tag_label;
      TagLabelView tagLabelView = ViewBindings.findChildViewById(rootView, id);
      if (tagLabelView == null) {
        break missingId;
      }

      id = ViewIds.header_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The constructor takes subtitle before title, unlike the lookup order. Both are TextViews,
      // so swapping them would compile and bind each field to the wrong view.
      return new Step2InsuranceDetailsHeaderBinding((LinearLayout) rootView, subtitleView,
          titleView, iconView, tagLabelView);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static Step2InsuranceDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Step2InsuranceDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept apart from inflation so bind receives the layout's root rather than
    // parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.step2_insurance_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private Step2InsuranceDetailsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subtitleView, @NonNull TextView titleView, @NonNull ImageView iconView,
      @NonNull TagLabelView tagLabelView) {
    this.rootView = rootView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.tagLabelView = tagLabelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
