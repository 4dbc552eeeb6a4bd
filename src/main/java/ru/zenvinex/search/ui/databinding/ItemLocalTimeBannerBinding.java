/*
 * Wraps a layout whose root is a single TextView, so the holder has no child lookups and getRoot
 * returns that text view directly. bind only rejects null and casts; it verifies nothing else.
 */
package ru.zenvinex.search.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources5.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ItemLocalTimeBannerBinding implements ViewBinding {
  @NonNull
  private final TextView bannerText;

  private ItemLocalTimeBannerBinding(@NonNull TextView bannerText) {
    this.bannerText = bannerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return bannerText;
  }

  @NonNull
  public static ItemLocalTimeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalTimeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies only layout params. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(LayoutIds.itemLocalTimeBanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalTimeBannerBinding bind(@NonNull View rootView) {
    // The cast below would let null through, so null is rejected here with the parameter name as
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    return new ItemLocalTimeBannerBinding((TextView) rootView);
  }
}
