package wv;

import ru.zenvinex.R;

/**
 * The resource ids of the seat confirmation colours.
 */
public final class ColorRes {
    private ColorRes() {
    }

    public static final int textAccent = R.color.textAccent;
    public static final int textSecondary = R.color.textSecondary;
}
