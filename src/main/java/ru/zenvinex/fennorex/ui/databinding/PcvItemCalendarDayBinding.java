/*
 * Binds a calendar day cell: a FrameLayout root with a LinearLayout container and two TextViews.
 * inflate loads the layout and delegates to bind. bind looks up dayContainer, primaryText and
 * secondaryText in that order and throws on the first one absent, naming its resource.
 */
package ru.zenvinex.fennorex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendarresources.Ids;
import calendarresources.Layouts;

public final class PcvItemCalendarDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dayContainer;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  private PcvItemCalendarDayBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout dayContainer, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
    this.dayContainer = dayContainer;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcvItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcvItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent to get layout parameters, but it is attached only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(Layouts.pcvItemCalendarDay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcvItemCalendarDayBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the block with id set to the lookup that failed. Success returns from inside
    // the block, so the code after it runs only on failure.
    missingId: {
      id = Ids.dayContainer;
      LinearLayout dayContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayContainer == null) {
        break missingId;
      }

      id = Ids.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = Ids.secondaryText;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a FrameLayout throws ClassCastException only
      // once all three children were found.
      return new PcvItemCalendarDayBinding((FrameLayout) rootView, dayContainer, primaryText,
          secondaryText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
