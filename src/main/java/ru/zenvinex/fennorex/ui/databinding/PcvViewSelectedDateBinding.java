/*
 * Binds a layout inflated directly into a given parent, which serves as the root, and exposes its
 * single dateText view. inflate attaches the content and then calls bind on the parent. bind
 * throws, naming dateText, if that view is not found.
 */
package ru.zenvinex.fennorex.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import calendarresources.Ids;
import calendarresources.Layouts;

public final class PcvViewSelectedDateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dateText;

  private PcvViewSelectedDateBinding(@NonNull View rootView, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PcvViewSelectedDateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the content has no root of its own; null fails here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(Layouts.pcvViewSelectedDate, parent);
    return bind(parent);
  }

  @NonNull
  public static PcvViewSelectedDateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = Ids.dateText;
      // This is the only lookup. If it fails, the break leaves id set to dateText for the error
      // message.
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      return new PcvViewSelectedDateBinding(rootView, dateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
