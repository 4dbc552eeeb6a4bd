/*
 * Binds an activity layout whose FrameLayout root holds an EmptyPageView and a FrameLayout named
 * contentContainer. inflate builds it from LayoutIds.booking_activity and forwards the new view to
 * bind. bind requires both children and throws, naming the first missing id, if either is absent.
 */
package ru.zenvinex.mainflow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import booking.flow2.ViewIds;
import booking.flow2.LayoutIds;

import ru.zenvinex.core.android.views.EmptyPageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BookingActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyPageView emptyPage;

  @NonNull
  public final FrameLayout contentContainer;

  private BookingActivityBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyPageView emptyPage, @NonNull FrameLayout contentContainer) {
    this.rootView = rootView;
    this.emptyPage = emptyPage;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingActivityBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done by the addView call below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.booking_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the absent view. If empty_page is
    // missing, content_container is never searched.
    int id;
    missingId: {
      id = ViewIds.empty_page;
      EmptyPageView emptyPage = (EmptyPageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyPage == null) {
        break missingId;
      }

      id = ViewIds.content_container;
      FrameLayout contentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root must be a FrameLayout. contentContainer is a separate child FrameLayout, not the
      // root itself.
      return new BookingActivityBinding((FrameLayout) rootView, emptyPage, contentContainer);
    }
    // Resolves the failing id to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
