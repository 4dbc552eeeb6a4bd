package l70;

import ru.zenvinex.R;

/**
 * The resource ids of the step 1 shimmer colours.
 */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int shimmerCardBackground = R.color.shimmerCardBackground;
}
