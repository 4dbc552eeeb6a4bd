package ru.zenvinex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;

import ru.zenvinex.core.android.views.LoaderView;
import ru.zenvinex.profile.main.view.child_view.SignInView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the LayoutIds.fragmentProfile layout. Every public field is non-null once an
 * instance exists, because bind() either finds all twelve child views or throws. Callers never
 * need to null-check them.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final BlockProfileAuthorizedBinding authorizedBlock;

  @NonNull
  public final BlockProfileUnauthorizedBinding unauthorizedBlock;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final LoaderView loaderView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SignInView signInView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView avatarView;

  /**
   * Private, so instances come only from bind(), which has already checked every argument.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull TextView titleView, @NonNull BlockProfileAuthorizedBinding authorizedBlock,
      @NonNull BlockProfileUnauthorizedBinding unauthorizedBlock, @NonNull TextView messageView,
      @NonNull Button actionButton, @NonNull LoaderView loaderView,
      @NonNull NestedScrollView scrollView, @NonNull SignInView signInView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView nameView,
      @NonNull ImageView avatarView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.authorizedBlock = authorizedBlock;
    this.unauthorizedBlock = unauthorizedBlock;
    this.messageView = messageView;
    this.actionButton = actionButton;
    this.loaderView = loaderView;
    this.scrollView = scrollView;
    this.signInView = signInView;
    this.refreshLayout = refreshLayout;
    this.nameView = nameView;
    this.avatarView = avatarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, addView
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is passed so that parent only supplies layout params here. Attaching is done below, so
    // bind() sees the same tree either way.
    View root = inflater.inflate(LayoutIds.fragmentProfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. After a break it still names the first missing view
    // in lookup order, and that is the view reported.
    int id;
    // Any missing view breaks out of this labeled block to the throw below, skipping the return.
    missingId: {
      id = ViewIds.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ViewIds.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.authorizedBlock;
      View authorizedBlock = ViewBindings.findChildViewById(rootView, id);
      if (authorizedBlock == null) {
        break missingId;
      }
      // The included block gets its own binding, and that bind() throws if a view inside the block
      // is missing.
      BlockProfileAuthorizedBinding binding_authorizedBlock = BlockProfileAuthorizedBinding.bind(authorizedBlock);

      id = ViewIds.unauthorizedBlock;
      View unauthorizedBlock = ViewBindings.findChildViewById(rootView, id);
      if (unauthorizedBlock == null) {
        break missingId;
      }
      BlockProfileUnauthorizedBinding binding_unauthorizedBlock = BlockProfileUnauthorizedBinding.bind(unauthorizedBlock);

      id = ViewIds.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = ViewIds.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.loaderView;
      LoaderView loaderView = ViewBindings.findChildViewById(rootView, id);
      if (loaderView == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.signInView;
      SignInView signInView = ViewBindings.findChildViewById(rootView, id);
      if (signInView == null) {
        break missingId;
      }

      id = ViewIds.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = ViewIds.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ViewIds.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentProfileBinding((FrameLayout) rootView, toolbar, titleView,
          binding_authorizedBlock, binding_unauthorizedBlock, messageView, actionButton,
          loaderView, scrollView, signInView, refreshLayout, nameView, avatarView);
    }
    // Turns the numeric id into its resource name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
