/*
 * Binds a selection-type control inflated directly into a given parent, which becomes the root.
 * The control has two AppCompatRadioButton options and a SegmentedControl. inflate attaches the
 * content, then bind searches the parent for firstOption, secondOption and segmentedControl in
 * that order. A missing view stops the search at once and is reported by resource name in a
 * NullPointerException.
 */
package ru.zenvinex.fennorex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import ru.zenvinex.views.SegmentedControl;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendarresources.Ids;
import calendarresources.Layouts;

public final class PcvViewSelectionTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatRadioButton firstOption;

  @NonNull
  public final AppCompatRadioButton secondOption;

  @NonNull
  public final SegmentedControl segmentedControl;

  private PcvViewSelectionTypeBinding(@NonNull View rootView,
      @NonNull AppCompatRadioButton firstOption, @NonNull AppCompatRadioButton secondOption,
      @NonNull SegmentedControl segmentedControl) {
    this.rootView = rootView;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.segmentedControl = segmentedControl;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PcvViewSelectionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected before inflating, since the content must be added to a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(Layouts.pcvViewSelectionType, parent);
    // The parent is bound rather than a separate root, so getRoot returns the view the caller
    // supplied.
    return bind(parent);
  }

  @NonNull
  public static PcvViewSelectionTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.firstOption;
      AppCompatRadioButton firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = Ids.secondOption;
      AppCompatRadioButton secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = Ids.segmentedControl;
      SegmentedControl segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      return new PcvViewSelectionTypeBinding(rootView, firstOption, secondOption, segmentedControl);
    }
    // For example, if secondOption is absent, id still holds its id here and segmentedControl was
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
