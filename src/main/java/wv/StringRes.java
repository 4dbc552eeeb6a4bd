package wv;

import ru.zenvinex.R;

/**
 * The resource ids of the seat confirmation texts.
 */
public final class StringRes {
    private StringRes() {
    }

    public static final int confirm = R.string.confirm;
    public static final int nextPassenger = R.string.nextPassenger;
    public static final int seatBlocked = R.string.seatBlocked;
    public static final int selectSeat = R.string.selectSeat;
}
