/*
 * Binds the signed-in profile block. bind hands the root to the constructor, which casts it and
 * fills sixteen child fields one by one through find. find throws as soon as a lookup comes back
 * null, so construction stops at the first missing id in field order, and no binding is returned
 * for a partial tree. This class has no inflate; callers bind a view they already have.
 */
package ru.zenvinex.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import ru.zenvinex.R;
import ru.zenvinex.profile.main.view.child_view.ButtonProfile;

/** Binding for the signed-in profile block (block_profile_authorized); its root is a LinearLayout. */
public final class BlockProfileAuthorizedBinding implements ViewBinding {
  @NonNull public final LinearLayout authorizedBlock;
  @NonNull public final TextView username;
  @NonNull public final TextView userEmail;
  @NonNull public final ShimmerFrameLayout shimmerSkeleton;
  @NonNull public final View mockName;
  @NonNull public final View mockEmail;
  @NonNull public final View userBonuses;
  @NonNull public final MaterialCardView bonusCard;
  @NonNull public final TextView bonusesRank;
  @NonNull public final TextView bonusesValue;
  @NonNull public final View mockBonusRank;
  @NonNull public final View mockBonusValue;
  @NonNull public final ButtonProfile personalData;
  @NonNull public final ButtonProfile bankCards;
  @NonNull public final View mockCards;
  @NonNull public final ButtonProfile notebook;
  @NonNull public final View mockNotebook;

  private BlockProfileAuthorizedBinding(@NonNull View root) {
    // The root doubles as authorizedBlock, and a root of another type fails here with
    // ClassCastException before any lookup runs.
    authorizedBlock = (LinearLayout) root;
    username = find(root, R.id.username);
    userEmail = find(root, R.id.userEmail);
    shimmerSkeleton = find(root, R.id.shimmerSkeleton);
    mockName = find(root, R.id.mockName);
    mockEmail = find(root, R.id.mockEmail);
    userBonuses = find(root, R.id.userBonuses);
    bonusCard = find(root, R.id.bonusCard);
    bonusesRank = find(root, R.id.bonusesRank);
    bonusesValue = find(root, R.id.bonusesValue);
    mockBonusRank = find(root, R.id.mockBonusRank);
    mockBonusValue = find(root, R.id.mockBonusValue);
    personalData = find(root, R.id.personalData);
    bankCards = find(root, R.id.bankCards);
    mockCards = find(root, R.id.mockCards);
    notebook = find(root, R.id.notebook);
    mockNotebook = find(root, R.id.mockNotebook);
  }

  /** The view with this id under root; a missing one fails naming its id. */
  static <T extends View> T find(@NonNull View root, int id) {
    // T is inferred from the assignment target, so the type check happens where the caller stores
    // the result, not inside find.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return authorizedBlock;
  }

  @NonNull
  public static BlockProfileAuthorizedBinding bind(@NonNull View rootView) {
    // All lookups and checks happen in the constructor, so this either returns a complete binding
    // or throws.
    return new BlockProfileAuthorizedBinding(rootView);
  }
}
