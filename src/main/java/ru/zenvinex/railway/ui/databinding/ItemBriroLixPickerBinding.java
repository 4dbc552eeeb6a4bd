/*
 * Binds a picker layout with a FrameLayout root, which holds a horizontal scroll container, a
 * no-seats error text, a WebView and a progress bar. bind() casts the root and looks up each child
 * by its id, then passes all of them to the constructor, which only stores them.
 */
package ru.zenvinex.railway.ui.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import railway.R;

/** View binding of its item_briro_lix_* layout: the views its row holder reads. */
public final class ItemBriroLixPickerBinding implements ViewBinding {
  @NonNull private final android.widget.FrameLayout rootView;
  @NonNull public final android.widget.HorizontalScrollView container;
  @NonNull public final android.widget.TextView noSeatsError;
  @NonNull public final android.webkit.WebView webView;
  @NonNull public final android.widget.ProgressBar progressBar;

  private ItemBriroLixPickerBinding(@NonNull android.widget.FrameLayout rootView, android.widget.HorizontalScrollView container, android.widget.TextView noSeatsError, android.webkit.WebView webView, android.widget.ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.noSeatsError = noSeatsError;
    this.webView = webView;
    this.progressBar = progressBar;
  }

  @Override @NonNull public android.widget.FrameLayout getRoot() { return rootView; }

  @NonNull public static ItemBriroLixPickerBinding bind(@NonNull View rootView) {
    // The root has to be a FrameLayout, and each found view has to match its cast type, or a
    // ClassCastException is thrown. Each findViewById searches the root and everything below it.
    return new ItemBriroLixPickerBinding((android.widget.FrameLayout) rootView, (android.widget.HorizontalScrollView) rootView.findViewById(R.id.container), (android.widget.TextView) rootView.findViewById(R.id.noSeatsError), (android.webkit.WebView) rootView.findViewById(R.id.webView), (android.widget.ProgressBar) rootView.findViewById(R.id.progressBar));
  }
}
