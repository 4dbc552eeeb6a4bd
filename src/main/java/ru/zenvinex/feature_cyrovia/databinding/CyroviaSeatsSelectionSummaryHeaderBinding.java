/*
 * Exposes the views of the seats selection summary header, two icons, a title, a tag label and a
 * subtitle under a ConstraintLayout root. Either inflate overload inflates the header detached,
 * attaches it only when asked, and passes the root to bind. bind checks five ids in order and
 * returns the holder when every view exists; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package ru.zenvinex.feature_cyrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.LayoutIds;
import resources.ViewIds;

import ru.zenvinex.core.android.views.TagLabelView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CyroviaSeatsSelectionSummaryHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TagLabelView tagLabel;

  @NonNull
  public final TextView subtitleText;

  private CyroviaSeatsSelectionSummaryHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull TextView titleText,
      @NonNull TagLabelView tagLabel, @NonNull TextView subtitleText) {
    this.root = root;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.titleText = titleText;
    this.tagLabel = tagLabel;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CyroviaSeatsSelectionSummaryHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyroviaSeatsSelectionSummaryHeaderBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the result is the header root itself. The parent, when
    // given, only supplies layout params until addView runs.
    View root = inflater.inflate(LayoutIds.cyrovia_seats_selection_summary_header, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyroviaSeatsSelectionSummaryHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The five lookups stop at the first gap. If header_second_icon is missing, for example, the
    // title, tag and subtitle are never looked up.
    missingId: {
      id = ViewIds.header_first_icon;
      ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ViewIds.header_second_icon;
      ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      // The title_text and subtitle_text ids also appear in the selectable view binding. Lookups
      // stay inside this root, so only the header's own views are matched.
      id = ViewIds.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.tag_label;
      // A view with this id that is not a TagLabelView throws ClassCastException here instead of
      // being treated as missing.
      TagLabelView tagLabel = (TagLabelView) ViewBindings.findChildViewById(rootView, id);
      if (tagLabel == null) {
        break missingId;
      }

      id = ViewIds.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Every child is non-null here, so the @NonNull fields hold. The root must be a
      // ConstraintLayout for the cast to pass.
      return new CyroviaSeatsSelectionSummaryHeaderBinding((ConstraintLayout) rootView,
          firstIcon, secondIcon, titleText, tagLabel, subtitleText);
    }
    // Converts the failing id into its resource name so the error identifies the missing view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
