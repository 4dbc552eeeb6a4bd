/*
 * Binds the PDF reader screen: a LinearLayout root with a ZoomRecyclerView, a MaterialToolbar, a
 * LoaderView and a FrameLayout container. inflate loads the layout and hands the root to bind,
 * which looks up the four views in order and then casts the root. The first view not found ends
 * the search and is reported by resource name in a NullPointerException.
 */
package ru.zenvinex.pdf.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.pdf.ui.tools.ZoomRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pdfresources.Ids;
import pdfresources.Layouts;

public final class FragmentPdfNativeReaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZoomRecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LoaderView loader;

  /**
   * This view is found by its own id under the root, so it is a separate view from the root
   * LinearLayout.
   */
  @NonNull
  public final FrameLayout container;

  private FragmentPdfNativeReaderBinding(@NonNull LinearLayout rootView,
      @NonNull ZoomRecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull LoaderView loader, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.loader = loader;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfNativeReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfNativeReaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. The root is attached afterwards when attachToParent
    // is true, which fails if parent is null.
    View root = inflater.inflate(Layouts.fragmentPdfNativeReader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfNativeReaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run recyclerView, toolbar, loader, container; a break leaves id on the one that
    // returned null.
    missingId: {
      id = Ids.recyclerView;
      ZoomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = Ids.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = Ids.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = Ids.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException, after all four children
      // were found.
      return new FragmentPdfNativeReaderBinding((LinearLayout) rootView, recyclerView, toolbar,
          loader, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
