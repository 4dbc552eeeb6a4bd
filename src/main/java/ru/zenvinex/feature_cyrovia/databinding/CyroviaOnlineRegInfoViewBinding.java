/*
 * Binds a layout that is inflated straight into a caller-supplied parent instead of having its own
 * root, so the parent itself becomes the binding's root. inflate requires that parent, inflates
 * the layout into it, and then binds against the parent. bind resolves ten required children,
 * including a constraint Barrier, a loader and an information card, in a fixed order. It returns
 * the holder only when all are present, and otherwise throws a NullPointerException naming the
 * first missing id.
 */
package ru.zenvinex.feature_cyrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.LayoutIds;
import resources.ViewIds;

import ru.zenvinex.core.android.views.CompatTextView;
import ru.zenvinex.core.android.views.InformationCardView;
import ru.zenvinex.core.android.views.LoaderView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CyroviaOnlineRegInfoViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the layout was inflated into, not
   * a view from this layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CompatTextView compatText;

  @NonNull
  public final InformationCardView infoCard;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final TextView footerText;

  private CyroviaOnlineRegInfoViewBinding(@NonNull View root, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Barrier barrier,
      @NonNull ConstraintLayout container, @NonNull CompatTextView compatText,
      @NonNull InformationCardView infoCard, @NonNull ImageView icon,
      @NonNull LinearLayout contentLayout, @NonNull LoaderView loader,
      @NonNull TextView footerText) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.barrier = barrier;
    this.container = container;
    this.compatText = compatText;
    this.infoCard = infoCard;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.loader = loader;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static CyroviaOnlineRegInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks explicitly even though the parameter is marked @NonNull, so a null parent fails right
    // away with the message "parent" instead of failing deeper inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated children to it, so no
    // separate addView step is needed.
    inflater.inflate(LayoutIds.cyrovia_online_reg_info_view, parent);
    // Binds the parent rather than the inflated result, because the layout's views now live
    // directly under the parent. If the parent already holds other views with these ids, the
    // lookups may return those instead.
    return bind(parent);
  }

  @NonNull
  public static CyroviaOnlineRegInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ten lookups run in declaration order, and the first null ends the search. For example, a
    // missing loader is reported even if subtitle_text is also absent.
    missingId: {
      id = ViewIds.info_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.info_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The Barrier is a constraint helper. It is bound like the other views and must exist for
      // binding to succeed.
      id = ViewIds.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ViewIds.info_container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ViewIds.compat_text;
      CompatTextView compatText = (CompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (compatText == null) {
        break missingId;
      }

      id = ViewIds.information_card;
      InformationCardView infoCard = (InformationCardView) ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = ViewIds.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.info_content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.loader;
      LoaderView loader = (LoaderView) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The field named footerText is looked up under subtitle_text, while subtitleText uses
      // info_subtitle. Changing either id in the layout must keep this mapping.
      id = ViewIds.subtitle_text;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any parent type is accepted as the root. Only the
      // children's types are cast.
      return new CyroviaOnlineRegInfoViewBinding(rootView, titleText, subtitleText, barrier,
          container, compatText, infoCard, icon, contentLayout, loader, footerText);
    }
    // Reached only after a break, with id holding the one that was not found. The name lookup
    // turns it into a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
