/*
 * Binds the fragment_pdf_native_reader layout, whose root is a LinearLayout, to four typed child
 * views: a zooming recycler, a toolbar, a loader and a content frame. Both inflate methods inflate
 * the layout and hand its root to bind. bind finds each child by id in a fixed order and throws
 * for the first one missing.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.pdf.ui.tools.ZoomRecyclerView;

public final class FragmentPdfNativeReaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZoomRecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final FrameLayout contentLayout;

  private FragmentPdfNativeReaderBinding(@NonNull LinearLayout rootView,
      @NonNull ZoomRecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull LoaderView loaderView, @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.loaderView = loaderView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfNativeReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfNativeReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root that bind expects; the
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(LayoutIds.fragment_pdf_native_reader, parent, false);
    // A true flag requires a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfNativeReaderBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Breaking out of this block falls through to the throw below; only the return inside the
    // block completes normally.
    missingId: {
      id = ViewIds.recycler_view;
      ZoomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.pdf_loader;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = ViewIds.pdf_content;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast assumes bind was given this layout's LinearLayout root; any other root type
      // throws ClassCastException.
      return new FragmentPdfNativeReaderBinding((LinearLayout) rootView, recyclerView, toolbar,
          loaderView, contentLayout);
    }
    // If several views are missing, the one reported is the first in lookup order. For example,
    // with both toolbar and pdf_content absent, id still holds the toolbar id at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
