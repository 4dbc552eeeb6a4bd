/*
 * Binds the search history block's two LinearLayout lists. inflate puts the layout's views into
 * the given parent and binds that parent, so the caller's container becomes the root. bind
 * requires both lists and reports the first one missing by its resource name.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class BlockSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout historyList;

  @NonNull
  public final LinearLayout recentList;

  private BlockSearchHistoryBinding(@NonNull View rootView, @NonNull LinearLayout historyList,
      @NonNull LinearLayout recentList) {
    this.rootView = rootView;
    this.historyList = historyList;
    this.recentList = recentList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Needed because the parent both receives the inflated views and serves as the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(LayoutIds.BLOCK_SEARCH_HISTORY, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockSearchHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // HISTORY_LIST is checked first, so if both lists are absent the error names it.
    missingId: {
      id = ViewIds.HISTORY_LIST;
      LinearLayout historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = ViewIds.HISTORY_RECENT_LIST;
      LinearLayout recentList = ViewBindings.findChildViewById(rootView, id);
      if (recentList == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any container the caller passed can be
      // the root.
      return new BlockSearchHistoryBinding(rootView, historyList, recentList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
