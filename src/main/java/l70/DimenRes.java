package l70;

import ru.zenvinex.R;

/**
 * The resource ids of the step 1 shimmer sizes.
 */
public final class DimenRes {
    private DimenRes() {
    }

    public static final int shimmerCardCornerRadius = R.dimen.shimmerCardCornerRadius;
    public static final int shimmerCardElevation = R.dimen.shimmerCardElevation;
}
