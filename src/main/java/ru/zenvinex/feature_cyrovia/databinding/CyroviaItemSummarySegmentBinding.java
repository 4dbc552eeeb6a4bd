/*
 * Gives typed access to the summary segment item: two texts, a nested LinearLayout container, two
 * icons, a separator and a label under a ConstraintLayout root. inflate creates the layout
 * detached, attaches it only on request, and delegates to bind. bind resolves seven ids one after
 * another and constructs the holder only when every lookup succeeds. The first id that cannot be
 * found becomes a NullPointerException message, and later ids are not checked.
 */
package ru.zenvinex.feature_cyrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.LayoutIds;
import resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CyroviaItemSummarySegmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView label;

  private CyroviaItemSummarySegmentBinding(@NonNull ConstraintLayout root,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull LinearLayout container,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon, @NonNull View separator,
      @NonNull TextView label) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    this.container = container;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.separator = separator;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CyroviaItemSummarySegmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CyroviaItemSummarySegmentBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params during inflation. Attaching afterwards through addView
    // keeps bind working on the segment root in both cases.
    View root = inflater.inflate(LayoutIds.cyrovia_item_summary_segment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CyroviaItemSummarySegmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seven sequential lookups share one id variable. For example, if segment_first_icon and
    // segment_label are both absent, the loop of checks stops at the fourth step and the error
    // names segment_first_icon, and the label is never searched.
    missingId: {
      id = ViewIds.segment_first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = ViewIds.segment_second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = ViewIds.segment_container;
      // The container is a LinearLayout, and its own children are not bound here, so callers fill
      // or read it themselves.
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.segment_first_icon;
      ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = ViewIds.segment_second_icon;
      ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = ViewIds.segment_separator;
      // No cast is applied to the separator, so whatever view type holds this id is accepted as
      // long as it exists.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = ViewIds.segment_label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The constructor receives all seven views only after every null check has passed. A root
      // that is not a ConstraintLayout throws ClassCastException here rather than the missing-view
      // error.
      return new CyroviaItemSummarySegmentBinding((ConstraintLayout) rootView, firstText,
          secondText, container, firstIcon, secondIcon, separator, label);
    }
    // The numeric id is converted to its resource name so the exception shows a readable entry
    // such as segment_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
