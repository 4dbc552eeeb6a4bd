/*
 * Binds a layout that is inflated straight into a parent the caller gives, with no root of its
 * own, so the parent becomes the binding's root. The layout holds start and end labels, a
 * RangeBar, a count text, and start and end date texts. inflate attaches the content to the
 * parent. bind then searches the parent for the six views in order and throws, naming the first
 * one missing.
 */
package ru.zenvinex.fennorex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.zenvinex.views.rangebar.RangeBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendarresources.Ids;
import calendarresources.Layouts;

public final class PcvViewCountDayBinding implements ViewBinding {
  /**
   * This is typed as a plain View because the root is whatever parent was passed in, not a view
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView labelStart;

  @NonNull
  public final TextView labelEnd;

  @NonNull
  public final RangeBar rangeBar;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateStart;

  @NonNull
  public final TextView dateEnd;

  private PcvViewCountDayBinding(@NonNull View rootView, @NonNull TextView labelStart,
      @NonNull TextView labelEnd, @NonNull RangeBar rangeBar, @NonNull TextView countText,
      @NonNull TextView dateStart, @NonNull TextView dateEnd) {
    this.rootView = rootView;
    this.labelStart = labelStart;
    this.labelEnd = labelEnd;
    this.rangeBar = rangeBar;
    this.countText = countText;
    this.dateStart = dateStart;
    this.dateEnd = dateEnd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PcvViewCountDayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This variant cannot inflate without a parent, so null is rejected up front with a
    // NullPointerException naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(Layouts.pcvViewCountDay, parent);
    // bind is given the parent because the inflated views were added to it and have no separate
    // root.
    return bind(parent);
  }

  @NonNull
  public static PcvViewCountDayBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run labelStart, labelEnd, rangeBar, countText, dateStart, dateEnd; the first
    // null breaks out with id naming that view.
    missingId: {
      id = Ids.labelStart;
      TextView labelStart = ViewBindings.findChildViewById(rootView, id);
      if (labelStart == null) {
        break missingId;
      }

      id = Ids.labelEnd;
      TextView labelEnd = ViewBindings.findChildViewById(rootView, id);
      if (labelEnd == null) {
        break missingId;
      }

      id = Ids.rangeBar;
      RangeBar rangeBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
        break missingId;
      }

      id = Ids.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = Ids.dateStart;
      TextView dateStart = ViewBindings.findChildViewById(rootView, id);
      if (dateStart == null) {
        break missingId;
      }

      id = Ids.dateEnd;
      TextView dateEnd = ViewBindings.findChildViewById(rootView, id);
      if (dateEnd == null) {
        break missingId;
      }

      return new PcvViewCountDayBinding(rootView, labelStart, labelEnd, rangeBar, countText,
          dateStart, dateEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
