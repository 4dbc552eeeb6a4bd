package ap0;

import ru.zenvinex.R;

/**
 * The resource ids of the refund result icons.
 */
public final class Icons {
    private Icons() {
    }

    public static final int attention = R.drawable.attention;
    public static final int error = R.drawable.error;
    public static final int pending = R.drawable.pending;
    public static final int success = R.drawable.success;
}
