package sy;

import ru.zenvinex.R;

/**
 * The resource ids of the personal contacts block texts.
 */
public final class StringRes {
    private StringRes() {
    }

    public static final int phone_number_error = R.string.phone_number_error;
}
