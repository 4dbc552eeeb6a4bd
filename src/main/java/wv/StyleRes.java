package wv;

import ru.zenvinex.R;

/**
 * The resource ids of the seat confirmation styles.
 */
public final class StyleRes {
    private StyleRes() {
    }

    public static final int seatConfirmationView = R.style.seatConfirmationView;
}
