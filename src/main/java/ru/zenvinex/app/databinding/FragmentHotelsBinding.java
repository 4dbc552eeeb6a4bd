/*
 * Binds the hotels fragment's layout into typed fields over a FrameLayout root. The fields cover
 * plain text, image and container views, a scroll view and an anchor scroll view, the bonus block,
 * the hotel search form and the search history view. The inflate overloads build the tree and pass
 * it to bind. bind looks up twelve children by id in a fixed order and stops at the first one that
 * is absent. The caller gets either a binding with every field set or a NullPointerException
 * naming the missing resource.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import app.resources.LayoutIds;

import ru.zenvinex.core.android.views.AnchorScrollView;
import ru.zenvinex.hotels.history.HotelsSearchHistoryView;
import ru.zenvinex.hotels.main.HotelsSearchFormView;
import ru.zenvinex.views.BonusForFriendshipBlock;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHotelsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final BonusForFriendshipBlock bonusBlock;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final AnchorScrollView anchorScrollView;

  @NonNull
  public final HotelsSearchFormView searchFormView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final HotelsSearchHistoryView searchHistoryView;

  private FragmentHotelsBinding(@NonNull FrameLayout rootView, @NonNull TextView textView,
      @NonNull RelativeLayout relativeLayout, @NonNull ScrollView scrollView,
      @NonNull BonusForFriendshipBlock bonusBlock, @NonNull TextView headerTextView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView firstImageView,
      @NonNull ImageView secondImageView, @NonNull AnchorScrollView anchorScrollView,
      @NonNull HotelsSearchFormView searchFormView, @NonNull LinearLayout linearLayout,
      @NonNull HotelsSearchHistoryView searchHistoryView) {
    this.rootView = rootView;
    this.textView = textView;
    this.relativeLayout = relativeLayout;
    this.scrollView = scrollView;
    this.bonusBlock = bonusBlock;
    this.headerTextView = headerTextView;
    this.constraintLayout = constraintLayout;
    this.firstImageView = firstImageView;
    this.secondImageView = secondImageView;
    this.anchorScrollView = anchorScrollView;
    this.searchFormView = searchFormView;
    this.linearLayout = linearLayout;
    this.searchHistoryView = searchHistoryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotelsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens separately and
    // only when attachToParent is true, so passing true with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.FRAGMENT_HOTELS, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotelsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block skips the return and reaches the throw below, with id still
    // holding the lookup that failed. The order of the lookups therefore decides which view an
    // error names when several are missing.
    missingId: {
      id = ViewIds.HOTELS_TEXT;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_RELATIVE_LAYOUT;
      // Containers such as this RelativeLayout are looked up by id just like leaf views. Changing
      // the layout XML must keep each id on a view of the cast type, or the cast throws
      // ClassCastException.
      RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_SCROLL_VIEW;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.BONUS_BLOCK;
      // The bonus block must be a BonusForFriendshipBlock or a subclass. Any other class under
      // BONUS_BLOCK fails the cast before the null check runs.
      BonusForFriendshipBlock bonusBlock = (BonusForFriendshipBlock) ViewBindings.findChildViewById(rootView, id);
      if (bonusBlock == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_HEADER_TEXT;
      TextView headerTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_CONSTRAINT_LAYOUT;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_FIRST_IMAGE;
      ImageView firstImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_SECOND_IMAGE;
      ImageView secondImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_ANCHOR_SCROLL_VIEW;
      AnchorScrollView anchorScrollView = (AnchorScrollView) ViewBindings.findChildViewById(rootView, id);
      if (anchorScrollView == null) {
        break missingId;
      }

      // The search form and history views are constructed by the inflater before bind runs. Here
      // they are only found and cast, not set up.
      id = ViewIds.HOTELS_SEARCH_FORM;
      HotelsSearchFormView searchFormView = (HotelsSearchFormView) ViewBindings.findChildViewById(rootView, id);
      if (searchFormView == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_LINEAR_LAYOUT;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = ViewIds.HOTELS_SEARCH_HISTORY;
      HotelsSearchHistoryView searchHistoryView = (HotelsSearchHistoryView) ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryView == null) {
        break missingId;
      }

      // Only after all twelve lookups succeed is rootView cast to FrameLayout. A different root
      // class throws ClassCastException instead of the missing-view error.
      return new FragmentHotelsBinding((FrameLayout) rootView, textView, relativeLayout, scrollView,
          bonusBlock, headerTextView, constraintLayout, firstImageView, secondImageView,
          anchorScrollView, searchFormView, linearLayout, searchHistoryView);
    }
    // If, for example, the search form is absent while the eight views before it are found, id
    // equals ViewIds.HOTELS_SEARCH_FORM. The message then carries that resource's name, and the
    // linear layout and history lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
