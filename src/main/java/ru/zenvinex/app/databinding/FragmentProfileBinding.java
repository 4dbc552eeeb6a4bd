/*
 * Wraps an already-inflated profile layout: bind passes the root to the private constructor, which
 * casts it to FrameLayout and fills each public field by calling find with the root and a view id.
 * The two nested blocks are wrapped by handing the found child to their own binding's bind. No
 * inflate method exists here, so callers must inflate the layout themselves first.
 */
package ru.zenvinex.app.databinding;

import static ru.zenvinex.app.databinding.BlockProfileAuthorizedBinding.find;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import ru.zenvinex.R;
import ru.zenvinex.profile.main.view.child_view.SignInView;

/** Binding for the profile tab (fragment_profile); its root is a FrameLayout. */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final SwipeRefreshLayout swipeRefresh;
  @NonNull public final TextView titleView;
  @NonNull public final SignInView signInView;
  @NonNull public final BlockProfileAuthorizedBinding authorizedBlock;
  @NonNull public final TextView vipStatus;
  @NonNull public final BlockProfileUnauthorizedBinding unauthorizedBlock;
  @NonNull public final TextView legalInformation;
  @NonNull public final TextView logout;
  @NonNull public final View progress;

  private FragmentProfileBinding(@NonNull View root) {
    // The cast throws ClassCastException when the given root is not a FrameLayout, and it runs
    // before any child is looked up.
    rootView = (FrameLayout) root;
    swipeRefresh = find(root, R.id.swipeRefresh);
    titleView = find(root, R.id.titleView);
    signInView = find(root, R.id.signInView);
    authorizedBlock = BlockProfileAuthorizedBinding.bind(find(root, R.id.authorizedBlock));
    vipStatus = find(root, R.id.vipStatus);
    unauthorizedBlock = BlockProfileUnauthorizedBinding.bind(find(root, R.id.unauthorizedBlock));
    legalInformation = find(root, R.id.legalInformation);
    logout = find(root, R.id.logout);
    progress = find(root, R.id.progress);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Builds a new binding on every call; no binding is cached or reused.
    return new FragmentProfileBinding(rootView);
  }
}
