/*
 * Binds the sign-in layout: a ViewPager2, a PagerIndicatorView and a Button. inflate attaches the
 * layout into the caller's parent and binds that parent. bind looks up the pager first, then the
 * indicator, then the button, which is the reverse of the field order, and throws on the first id
 * that is missing.
 */
package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import ru.zenvinex.core.android.views.PagerIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewSignInBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final PagerIndicatorView pagerIndicatorView;

  @NonNull
  public final ViewPager2 viewPager;

  private ViewSignInBinding(@NonNull View rootView, @NonNull Button button,
      @NonNull PagerIndicatorView pagerIndicatorView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.button = button;
    this.pagerIndicatorView = pagerIndicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignInBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    } else {
      // Attaches the layout's content to parent. parent is then bound as the root, so the three
      // ids are searched across its whole subtree.
      inflater.inflate(LayoutIds.viewSignIn, parent);
      return bind(parent);
    }
  }

  @NonNull
  public static ViewSignInBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The pager is checked first, so if the pager and the button are both missing, only
      // signInViewPager is reported.
      id = ViewIds.signInViewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = ViewIds.signInPagerIndicatorView;
      PagerIndicatorView pagerIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicatorView == null) {
        break missingId;
      }

      id = ViewIds.signInButton;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The constructor order is button, indicator, pager. The three types differ, so a mismatched
      // order would not compile.
      return new ViewSignInBinding(rootView, button, pagerIndicatorView, viewPager);
    }
    // This line is reached only through break, with id holding the first id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
